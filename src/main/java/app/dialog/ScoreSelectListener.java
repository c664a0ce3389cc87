/*
 * Receives a chosen score; EvaluateDialog holds one as resultListener.
 */
package app.dialog;

public interface ScoreSelectListener {
    void onScoreSelected(int score);
}
