/*
 * Stand-in for part of the PullRecyclerView library (not served): what a LoadMoreHelper asks the list
 * about, whether a position holds a row-wide item (the empty view).
 */
package pull.recycler.core;

public interface LoadMoreListener {

    boolean isFullRow(int position);
}
