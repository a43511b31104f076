/*
 * Stores an optional play rect for each list in a WeakHashMap, so a list's entry can go once the
 * list view is no longer reachable. autoPlay walks the list's view tree in child order, starts the
 * first player that lies wholly inside the area and pauses every other playing one. autoPause only
 * pauses the players that have left the area, and pauseVideo pauses all of them. All checks use
 * window coordinates, so a rect given to setRect must use the same frame.
 */
package app.ui.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.android.ui.widget.player.JZVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Plays the first list video that lies wholly inside its list's play area (a rect in window
 * coordinates, by default the list's own bounds) and pauses videos that scroll out of it.
 */
public class VideoAutoPlayHelper {

    private static final VideoAutoPlayHelper instance = new VideoAutoPlayHelper();
    private final WeakHashMap<View, Rect> rects = new WeakHashMap<>();

    public static VideoAutoPlayHelper getInstance() {
        return instance;
    }

    public void setRect(View list, Rect rect) {
        rects.put(list, rect);
    }

    public Rect getRect(View list) {
        return rects.get(list);
    }

    public void autoPlay(ViewGroup list) {
        // Without a stored rect, the area is computed again on every call, because the list's
        // window position can change between calls.
        Rect area = area(list);
        boolean started = false;
        for (JZVideoPlayer player : players(list, new ArrayList<>())) {
            // Only the first fully visible player in traversal order plays. For example, with A
            // cut off and both B and C fully inside, B starts and C is paused if it was playing.
            if (!started && inside(player, area)) {
                started = true;
                if (!player.isPlaying()) {
                    player.start();
                }
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /** On a scroll by dy, pauses the playing video once it is no longer wholly in the area. */
    public void autoPause(ViewGroup list, int dy) {
        // dy plays no part in the check: each player is judged only by where it is now, and
        // nothing is started here.
        Rect area = area(list);
        for (JZVideoPlayer player : players(list, new ArrayList<>())) {
            if (player.isPlaying() && !inside(player, area)) {
                player.pause();
            }
        }
    }

    public void pauseVideo(ViewGroup list) {
        for (JZVideoPlayer player : players(list, new ArrayList<>())) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    private Rect area(View list) {
        Rect rect = rects.get(list);
        if (rect == null) {
            int[] loc = new int[2];
            list.getLocationInWindow(loc);
            // For example, a list at window position (0, 200) with size 1080x1600 gives the area
            // (0, 200, 1080, 1800).
            rect = new Rect(loc[0], loc[1], loc[0] + list.getWidth(), loc[1] + list.getHeight());
        }
        return rect;
    }

    private static boolean inside(View view, Rect area) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // A hidden or zero-height player never counts as inside, even if its empty bounds fall
        // within the area.
        return view.isShown() && view.getHeight() > 0
                && area.contains(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * Works depth first in child order and appends to the list passed in, so the order here
     * decides which player autoPlay picks.
     */
    private static List<JZVideoPlayer> players(ViewGroup group, List<JZVideoPlayer> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The search stops at a player, so views nested inside a player are never searched.
            if (child instanceof JZVideoPlayer) {
                found.add((JZVideoPlayer) child);
            } else if (child instanceof ViewGroup) {
                players((ViewGroup) child, found);
            }
        }
        return found;
    }
}
