/*
 * Glide decoder that returns the given File itself as the resource, ignoring width, height and
 * options.
 */
package mediation.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileLoadData(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Every File is accepted, so this decoder handles any File source it is registered for.
        return true;
    }
}
