/*
 * Holds one place result as title, address and position text plus an AMap LatLonPoint coordinate.
 */
package com.renvetra.linRunShengPi.model.entity.map;

import com.amap.api.services.core.LatLonPoint;

public class PositionEntity {

    public String title;
    public String address;
    public String position;
    public LatLonPoint latLonPoint;
    public int id;
}
