/*
 * Measures text as NFC-normalized code points, counting each URL found by twitter-text's Extractor
 * at a fixed width instead of its real length.
 */
package text.measure;

import com.twitter.twittertext.Extractor;

import java.text.Normalizer;
import java.util.List;

public class TextMeasurer {
    public int singleWidth = 23;
    public int doubleWidth = 23;

    public Extractor extractor = new Extractor();

    public int measure(String text) {
        int length = 0;
        text = Normalizer.normalize(text, Normalizer.Form.NFC);

        // This counts code points, not chars, so an emoji made of a surrogate pair counts as 1.
        length += text.codePointCount(0, text.length());

        List<Extractor.Entity> urls = extractor.extractURLsWithIndices(text);

        // each URL counts as a fixed width instead of its own length
        for (Extractor.Entity url : urls) {
            length -= (url.getEnd() - url.getStart());
            length += url.getValue().toLowerCase().startsWith("https://") ? doubleWidth : singleWidth;
        }

        return length;
    }
}
