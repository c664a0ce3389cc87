package app.chat;

// Marker interface
public interface LiveOverlayMarker {
}
