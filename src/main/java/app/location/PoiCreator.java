/*
 * Rebuilds a Poi from a Parcel by reading a string, a string, a double, a string and a string, so
 * the writer must use exactly this order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.Poi;

public final class PoiCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Poi(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new Poi[size];
    }
}
