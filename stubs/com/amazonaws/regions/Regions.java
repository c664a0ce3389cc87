// Stand-in for the AWS Android SDK (Cognito credentials, S3; no AWS endpoint can be reached here): an upload is posted to the backend stand-in when its address is set, else stored in the app's files.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1("us-east-1"), US_EAST_2("us-east-2"), US_WEST_1("us-west-1"), US_WEST_2("us-west-2"),
    AP_SOUTH_1("ap-south-1"), AP_SOUTHEAST_1("ap-southeast-1"), AP_SOUTHEAST_2("ap-southeast-2"),
    AP_NORTHEAST_1("ap-northeast-1"), EU_WEST_1("eu-west-1"), EU_CENTRAL_1("eu-central-1"), SA_EAST_1("sa-east-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Regions fromName(String regionName) {
        for (Regions r : values()) {
            if (r.name.equals(regionName)) return r;
        }
        throw new IllegalArgumentException("Cannot create enum from " + regionName + " value!");
    }
}
