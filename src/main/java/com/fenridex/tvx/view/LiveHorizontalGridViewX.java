/*
 * Horizontal Leanback row whose D-pad moves are wired by hand among the rows with ids
 * rv_streamings, rv_latest_movies and rv_latest_series. dispatchKeyEvent handles key-down only:
 * left at the start jumps to ly_home and right at the end stops. Up or down call focusChildById to
 * land on the child of the neighbouring row that is nearest horizontally. requestFocus resets the
 * selection when focus arrives moving right outside touch mode.
 */
package com.fenridex.tvx.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.tvx.R;

public class LiveHorizontalGridViewX extends HorizontalGridView {
    public int page = 0;
    public boolean loop = false;

    public LiveHorizontalGridViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves focus in direction fx to the view with id viewId, looked up from the root view. If
     * that view is a ViewGroup and this grid has a focused child, focus goes to the visible child
     * of the target whose horizontal centre is closest to the focused child's centre. Otherwise,
     * or if that child refuses, the target view itself is asked. Returns false when the id is not
     * positive, the view is missing, or both requests fail.
     */
    private final boolean focusChildById(int viewId, int fx) {
        if (viewId > 0) {
            View targetView = getRootView().findViewById(viewId);
            if (targetView != null) {
                if (targetView instanceof ViewGroup) {
                    ViewGroup targetGroup = (ViewGroup) targetView;
                    View currentChild = getFocusedChild();
                    if (currentChild != null) {
                        int[] currentLocation = new int[2];
                        int[] childLocation = new int[2];
                        currentChild.getLocationOnScreen(currentLocation);
                        // Centres are measured in screen coordinates, so children of different
                        // parents compare directly.
                        int currentX = currentLocation[0] + currentChild.getWidth() / 2;

                        int targetGroupChildCount = targetGroup.getChildCount();
                        if (targetGroupChildCount > 0) {
                            int differ = Integer.MAX_VALUE;
                            View applicableChild = null;

                            // Example: a focused centre of 200 against target centres 150 and 450
                            // gives distances 50 and 250, so the first child wins. On a tie, the
                            // strict comparison keeps the earlier index.
                            for (int index = 0; index < targetGroupChildCount; ++index) {
                                View targetGroupChild = targetGroup.getChildAt(index);
                                if (targetGroupChild != null && targetGroupChild.getVisibility() == View.VISIBLE) {
                                    targetGroupChild.getLocationOnScreen(childLocation);
                                    int targetX = childLocation[0] + (targetGroupChild.getWidth() / 2);
                                    int xDiffer = targetX - currentX;
                                    xDiffer = xDiffer < 0 ? -xDiffer : xDiffer;
                                    if (xDiffer < differ) {
                                        differ = xDiffer;
                                        applicableChild = targetGroupChild;
                                    }
                                }
                            }

                            if (applicableChild != null && applicableChild.requestFocus(fx, null)) {
                                return true;
                            }
                        }
                    }
                }

                if (targetView.requestFocus(fx, null)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setLoop(boolean loop) {
        this.loop = false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int position = getSelectedPosition();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // With no selection (-1), every key goes straight to the default handling.
            if (position != -1) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left from the first item leaves the row for ly_home. If that view is
                        // absent or takes no focus, default handling runs.
                        if (position == 0) {
                            View homeLayout = getRootView().findViewById(R.id.ly_home);
                            if (homeLayout != null && homeLayout.requestFocus()) {
                                return true;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        RecyclerView.Adapter adapter = getAdapter();
                        if (adapter != null) {
                            int count = adapter.getItemCount();
                            // Right on the last item is consumed, so focus cannot leave past the
                            // row's end.
                            if (position == (count - 1)) {
                                return true;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        int id = getId();
                        // Up is consumed on the streamings row, moves movies to streamings and
                        // series to movies. If the move fails or no id matches, default handling
                        // runs.
                        if (id == R.id.rv_streamings) {
                            return true;
                        } else if (id == R.id.rv_latest_movies) {
                            if (focusChildById(R.id.rv_streamings, FOCUS_UP)) {
                                return true;
                            }
                        } else if (id == R.id.rv_latest_series) {
                            if (focusChildById(R.id.rv_latest_movies, FOCUS_UP)) {
                                return true;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        int id1 = getId();
                        // Down mirrors up: streamings goes to movies, movies goes to series, and
                        // the series row consumes the key.
                        if (id1 == R.id.rv_streamings) {
                            if (focusChildById(R.id.rv_latest_movies, FOCUS_DOWN)) {
                                return true;
                            }
                        } else if (id1 == R.id.rv_latest_movies) {
                            if (focusChildById(R.id.rv_latest_series, FOCUS_DOWN)) {
                                return true;
                            }
                        } else if (id1 == R.id.rv_latest_series) {
                            return true;
                        }
                        break;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Arriving with a rightward move outside touch mode selects the first item, and only when
        // the adapter has items.
        if (!isInTouchMode() && direction == FOCUS_RIGHT) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                if (count > 0) {
                    setSelectedPosition(0);
                }
            }
        }

        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
