/*
 * Tests of the SRT subtitle parser, which returns cues keyed by start time in milliseconds, each
 * holding an end time and its text lines. One test also checks that a malformed timestamp is
 * rejected.
 */
package com.fenridex.tvx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitleViewTest {

    /**
     * The text is fed to the parser as a UTF-8 byte stream.
     */
    private static TreeMap<Long, SubtitleView.SubtitleCue> parse(String srt) throws Exception {
        return SubtitleView.parseSubtitles(new ByteArrayInputStream(srt.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parsesCuesWithTheirTimesAndLines() throws Exception {
        // "00:00:01,500" is the key 1500, and "01:02:03,450" is 3600000 + 120000 + 3000 + 450 =
        // 3723450; each text line keeps its newline.
        TreeMap<Long, SubtitleView.SubtitleCue> cues = parse("1\n00:00:01,500 --> 00:00:03,000\nHello\nthere\n\n"
                + "2\n01:02:03,450 --> 01:02:04,000\nBye\n");
        assertEquals(2, cues.size());
        assertEquals(3000L, cues.get(1500L).endTime);
        assertEquals("Hello\nthere\n", cues.get(1500L).text);
        assertEquals("Bye\n", cues.get(3723450L).text);
        // Extra blank lines between and after cues add no empty cues, so the count stays at 2.
        assertEquals(2, parse("1\n00:00:01,500 --> 00:00:03,000\nHi\n\n\n2\n00:00:04,000 --> 00:00:05,000\nBye\n\n\n").size());
    }

    @Test
    public void aStrayIndexWithoutTimesFails() {
        // A trailing index with no time line makes the parser throw a NullPointerException, and
        // "0x" is not a decimal number, so the timestamp parse throws a NumberFormatException.
        assertThrows(NullPointerException.class, () -> parse("1\n00:00:01,000 --> 00:00:02,000\nA\n\n2\n"));
        assertThrows(NumberFormatException.class, () -> SubtitleView.parseTimestamp("00:0x:01,000"));
    }
}
