/*
 * Parcelable creator that rebuilds MapStatus through its Parcel constructor and allocates
 * MapStatus arrays of a requested length.
 */
package map.controls;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.map.MapStatus;

public final class MapStatusCreator implements Parcelable.Creator<MapStatus> {
    public MapStatusCreator() {
    }

    @Override
    public MapStatus createFromParcel(Parcel in) {
        return new MapStatus(in);
    }

    @Override
    public MapStatus[] newArray(int size) {
        return new MapStatus[size];
    }
}
