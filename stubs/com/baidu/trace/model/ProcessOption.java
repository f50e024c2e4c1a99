// Stand-in for Baidu Trace SDK's ProcessOption (track correction options; kept, not applied: the stand-in has no road network).
package com.baidu.trace.model;

public class ProcessOption {
    boolean needDenoise;
    boolean needMapMatch;
    boolean needVacuate;
    int radiusThreshold;
    TransportMode transportMode = TransportMode.driving;

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    public void setNeedMapMatch(boolean needMapMatch) {
        this.needMapMatch = needMapMatch;
    }

    public void setNeedVacuate(boolean needVacuate) {
        this.needVacuate = needVacuate;
    }

    public void setRadiusThreshold(int radiusThreshold) {
        this.radiusThreshold = radiusThreshold;
    }

    public void setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
    }
}
