/*
 * Parcelable creator that rebuilds BaiduMapOptions from a Parcel through its Parcel constructor
 * and allocates BaiduMapOptions arrays of a requested length.
 */
package map.controls;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.map.BaiduMapOptions;

public final class BaiduMapOptionsCreator implements Parcelable.Creator<BaiduMapOptions> {

    public BaiduMapOptionsCreator() {
    }

    @Override
    public BaiduMapOptions createFromParcel(Parcel source) {
        return new BaiduMapOptions(source);
    }

    @Override
    public BaiduMapOptions[] newArray(int size) {
        return new BaiduMapOptions[size];
    }
}
