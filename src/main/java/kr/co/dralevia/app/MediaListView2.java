package kr.co.dralevia.app;

/**
 * The list screen of menu 2; it lists its URL as MediaListView does.
 */
public class MediaListView2 extends MediaListView {
}
