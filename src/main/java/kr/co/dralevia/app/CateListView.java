package kr.co.dralevia.app;

/**
 * The list screen of menus 3, 4 and 12; it lists its URL as MediaListView does.
 */
public class CateListView extends MediaListView {
}
