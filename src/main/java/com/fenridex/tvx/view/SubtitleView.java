/*
 * Text view that shows SubRip subtitles in step with an ExoPlayer. setSubSource downloads and
 * parses a subtitle file into cues keyed by start time, and setPlayer supplies the playback clock.
 * While attached, the view polls every 300 ms and shows the cue that covers the current position.
 * Polling stops on detach.
 */
package com.fenridex.tvx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import com.google.android.exoplayer2.ExoPlayer;

public class SubtitleView extends TextView implements Runnable {
    public ExoPlayer player;
    public TreeMap<Long, SubtitleCue> cues;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling starts here and run reschedules itself, so it lasts as long as the view is
        // attached.
        postDelayed(this, 300);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public final void run() {
        // Until both a player and cues exist, the text is left as is, but polling continues.
        if (player != null && cues != null) {
            String subtitleText = "";

            long playerPosition = player.getCurrentPosition();
            // Cues are walked in ascending start order, and the walk stops at the first cue
            // starting after the position; the last started cue still running wins. Example: cues
            // 1000–3000 and 2500–4000 show the second at 2800, and at 4500 the text is empty.
            for (Map.Entry<Long, SubtitleCue> item : cues.entrySet()) {
                if (playerPosition < item.getKey()) {
                    break;
                }

                if (playerPosition < item.getValue().endTime) {
                    subtitleText = item.getValue().text;
                }
            }

            setText("" + subtitleText);
        }

        postDelayed(this, 300);
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public void setSubSource(String url) {
        // The HTTP request and parse run on the calling thread. Any failure is printed and leaves
        // cues null, after which run stops changing the text.
        TreeMap<Long, SubtitleCue> subCuesItems = null;
        InputStream input = null;

        try {
            HttpURLConnection conn = (HttpURLConnection)
                    (new URL(url)).openConnection();
            input = conn.getInputStream();
            subCuesItems = parseSubtitles(input);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        cues = subCuesItems;
    }

    /**
     * Parses hh:mm:ss,mmm into milliseconds: 01:02:03,456 gives 3600000 + 120000 + 3000 + 456 =
     * 3723456.
     */
    public static long parseTimestamp(String s) {
        long hour = Long.parseLong(s.split(":")[0].trim());
        long minute = Long.parseLong(s.split(":")[1].trim());
        long second = Long.parseLong(s.split(":")[2].split(",")[0].trim());
        long millisecond = Long.parseLong(s.split(":")[2].split(",")[1].trim());
        return hour * 60 * 60 * 1000 + minute * 60 * 1000
                + second * 1000 + millisecond;
    }

    public static TreeMap<Long, SubtitleCue> parseSubtitles(InputStream inputStream)
            throws IOException {
        LineNumberReader srt_reader = new LineNumberReader(
                new InputStreamReader(inputStream, "UTF-8"));
        TreeMap<Long, SubtitleCue> tree_map = new TreeMap<Long, SubtitleCue>();
        String index;
        // Each block is an index line, then a time line, then text lines up to a blank line or end
        // of input. Each text line keeps a trailing newline.
        while ((index = srt_reader.readLine()) != null) {
            // Blank lines between blocks or at the end are no index.
            if (index.trim().equals(""))
                continue;
            String times = srt_reader.readLine();
            String text = "";
            while (true) {
                String r = srt_reader.readLine();
                if (r == null || r.trim().equals(""))
                    break;
                text = text + r + "\n";
            }

            long start = parseTimestamp(times.split("-->")[0]);
            long end = parseTimestamp(times.split("-->")[1]);
            // A later block with the same start time replaces the earlier one.
            tree_map.put(start, new SubtitleCue(end, text));
        }

        return tree_map;
    }

    public static final class SubtitleCue {
        public long endTime;
        public String text;

        public SubtitleCue(long endTime, String text) {
            this.endTime = endTime;
            this.text = text;
        }
    }
}
