package grin.com.bleconnection.scooter;

import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid;

/**
 * The firmware sem version ("major.minor.patch") read from the connected scooter, and the type of
 * firmware it means.
 */
public class FirmwareVersion {

    /**
     * Custom firmware from this major version on takes the secure lock flow.
     */
    private static final int FIRST_SECURE_MAJOR_VERSION = 2;

    public static String firmwareVersion;

    /**
     * A scooter that offers the Ninebot service has Ninebot firmware; on the custom service the
     * major version decides.
     */
    public static FirmwareType getFirmwareType() {
        if (VehicleUuid.INSTANCE.getSERVICE_UUID_NINEBOT().equals(VehicleUuid.INSTANCE.getCurrentServiceUuid()))
            return FirmwareType.FIRMWARE_NINEBOT_SECURE;
        String version = firmwareVersion;
        int major = version == null || version.isEmpty() ? 0 : Integer.parseInt(version.split("\\.")[0]);
        return major >= FIRST_SECURE_MAJOR_VERSION ? FirmwareType.FIRMWARE_CUSTOM_SECURE : FirmwareType.FIRMWARE_CUSTOM_INSECURE;
    }
}
