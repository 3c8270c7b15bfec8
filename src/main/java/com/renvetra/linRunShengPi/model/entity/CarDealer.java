/*
 * Holds a car dealer's id, name, address and list of photos.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.util.List;

public class CarDealer {
    public int id;
    public String name;
    public String address;
    public List<Photo> photos;
}
