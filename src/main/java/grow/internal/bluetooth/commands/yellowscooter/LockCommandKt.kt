package grow.internal.bluetooth.commands.yellowscooter
