/*
 * Holds image header parsers in the order they were added. getParsers returns the live list
 * itself, so callers see later additions, and their iteration runs outside the registry's lock.
 */
package mediation.registry;

import androidx.annotation.NonNull;

import com.zero.ta.common.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/** Contains a list of {@link ImageHeaderParser}s. */
public final class ImageHeaderParserRegistry {

    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }

    public synchronized void add(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }
}
