// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is posted to the backend stand-in when its address is set, else stored in the app's files.
package com.amazonaws.regions;

public final class Region {
    private final Regions regions;

    private Region(Regions regions) {
        this.regions = regions;
    }

    public static Region getRegion(Regions regions) {
        return new Region(regions);
    }

    public String getName() {
        return regions.getName();
    }
}
