// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). A member's drawing tool: the appliance, and the stroke's kind, width,
// colour (RGB) and opacity.
package com.herewhite.sdk.domain;

public class MemberState {
    private String currentApplianceName = "pencil";
    private StrokeType strokeType = StrokeType.Normal;
    private double strokeWidth = 3.0;
    private int[] strokeColor = {0, 0, 0};
    private double strokeOpacity = 1.0;

    public MemberState() {
    }

    MemberState(MemberState other) {
        currentApplianceName = other.currentApplianceName;
        strokeType = other.strokeType;
        strokeWidth = other.strokeWidth;
        strokeColor = other.strokeColor.clone();
        strokeOpacity = other.strokeOpacity;
    }

    public MemberState copy() {
        return new MemberState(this);
    }

    public String getCurrentApplianceName() {
        return currentApplianceName;
    }

    public void setCurrentApplianceName(String currentApplianceName) {
        this.currentApplianceName = currentApplianceName;
    }

    public StrokeType getStrokeType() {
        return strokeType;
    }

    public void setStrokeType(StrokeType strokeType) {
        this.strokeType = strokeType;
    }

    public double getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(double strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int[] getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int[] strokeColor) {
        this.strokeColor = strokeColor.clone();
    }

    public double getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(double strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }
}
