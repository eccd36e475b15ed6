/*
 * Horizontal Leanback row with hand-wired D-pad focus among the rows with ids rv_streamings,
 * rv_latest_movies and rv_latest_series. dispatchKeyEvent handles key-down only: left from the
 * first item focuses rv_latest_movies and right on the last item is consumed. Up and down go
 * through focusChildById, which focuses the nearest child of the neighbouring row by horizontal
 * centre. requestFocus selects the first item whenever focus comes in moving right.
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

public class VodHorizontalGridView extends HorizontalGridView {
    public int page = 0;
    public boolean loop = false;
    public VodHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sends focus in direction fx to the view with id viewId, found from the root view. If that
     * view is a ViewGroup and this grid has a focused child, the visible target child with the
     * smallest horizontal distance between centres gets the request. Failing that, the target view
     * itself is asked. Returns false when the id is not positive, no view is found, or both
     * requests fail.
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
                        // Both centres use screen coordinates, so rows under different parents
                        // line up.
                        int currentX = currentLocation[0] + currentChild.getWidth() / 2;

                        int targetGroupChildCount = targetGroup.getChildCount();
                        if (targetGroupChildCount > 0) {
                            int differ = Integer.MAX_VALUE;
                            View applicableChild = null;

                            // Example: a focused centre of 500 against target centres 400, 600 and
                            // 800 gives distances 100, 100 and 300. The strict comparison keeps
                            // the first of the tied children, the one at 400.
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
            // With no selection (-1), the keys are left to the default handling.
            if (position != -1) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left from the first item hands focus to rv_latest_movies. If that view
                        // is absent or refuses, default handling runs.
                        if (position == 0) {
                            View moviesRow = getRootView().findViewById(R.id.rv_latest_movies);
                            if (moviesRow != null && moviesRow.requestFocus()) {
                                return true;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        RecyclerView.Adapter adapter = getAdapter();
                        if (adapter != null) {
                            int count = adapter.getItemCount();
                            // Right on the last item is consumed, so focus does not leave through
                            // the row's end.
                            if (position == (count - 1)) {
                                return true;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        int id = getId();
                        // Up stops on the streamings row, goes from movies to streamings and from
                        // series to movies. Failed moves and unmatched ids use the default
                        // handling.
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
                        // Down runs the reverse path: streamings goes to movies, movies goes to
                        // series, and the key is swallowed on the series row.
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
        // Every rightward focus arrival resets the selection to the first item, provided the
        // adapter has items.
        if (direction == View.FOCUS_RIGHT) {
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
