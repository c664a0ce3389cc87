/*
 * Stores the ChatRoomCallback view for the message list; the Object overload casts and delegates,
 * and detachView keeps the reference.
 */
package com.gartevia.show.presenter;

import app.mvp.MvpPresenter;
import app.view.ChatRoomCallback;

public class MessageListPresenter implements MvpPresenter {
    private ChatRoomCallback view;

    @Override
    public void attachView(Object view) {
        attachView((ChatRoomCallback) view);
    }

    public void attachView(ChatRoomCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }
}
