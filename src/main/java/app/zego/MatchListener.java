/*
 * Receives the param object of a successful match message.
 */
package app.zego;

import org.json.JSONObject;

public interface MatchListener {
    void matchSuccess(JSONObject object);
}
