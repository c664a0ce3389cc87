// Stand-in for the Facebook SDK (its login and share need the Facebook app or web and a registered app id, absent here): login and share end cancelled.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
