/*
 * Parcelable creator that rebuilds a ParcelItem by reading one Bundle from the parcel into its a
 * field, and allocates typed ParcelItem arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapsdkplatform.comjni.tools.ParcelItem;

public final class ParcelItemCreator  implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelItem ret = new ParcelItem();
        ret.a = parcel.readBundle();
        return ret;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
