package com.bradetix.and.driverside.data.bean;

/**
 * Reply of creating a vehicle reservation. No caller reads anything from it.
 */
public class VehicleBean {
}
