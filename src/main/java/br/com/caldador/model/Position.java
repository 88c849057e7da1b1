/*
 * A Room table of location fixes. Each row holds a trip id, a time, coordinates and accuracy, all
 * as boxed types so that any column can be NULL.
 */
package br.com.caldador.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One location fix of a trip's path, keyed by its time.
 */
@Entity
public class Position {
    private String tripId;

    /**
     * The time alone is the primary key, so two fixes taken at the same moment clash even when
     * they belong to different trips. What happens on a clash depends on the conflict strategy of
     * the insert.
     */
    @PrimaryKey
    private Long timestamp;

    private Double latitude;

    private Double longitude;

    private Float accuracy;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }
}
