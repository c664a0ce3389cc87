/*
 * Parses one indoor focus JSON object. It keeps the "tx" text with markup stripped and decodes the
 * "geo" node string into a LatLng. When the configured type is GCJ02, that point is passed to
 * CoordConverter.convert.
 */
package map.controls;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONObject;

import common.geo.CoordConverter;
import map.coord.CoordConfig;
import map.coord.CoordType;
import app.core.CoordTransform;

public final class IndoorFocusEvent {
    public String text;

    public void parse(JSONObject json) {
        this.text = json.optString("tx");
        // optString yields "" for a missing key, which the empty check covers. Example:
        // "<b>A&amp;B</b>" first loses "amp;", then the tags, leaving "A&B".
        if (this.text != null && !this.text.equals("")) {
            this.text = this.text.replaceAll("\\\\", "");
            this.text = this.text.replaceAll("/?[a-zA-Z]{1,10};", "");
            this.text = this.text.replaceAll("<[^>]*>", "");
            this.text = this.text.replaceAll("[(/>)<]", "");
        }
        String optString = json.optString("geo");
        CoordType coordType = CoordConfig.coordType;
        LatLng decodeNodeString = CoordTransform.decodeNodeString(optString);
        if (coordType == CoordType.GCJ02) {
            CoordConverter.convert(decodeNodeString);
        }
        json.optString("ud");
    }
}
