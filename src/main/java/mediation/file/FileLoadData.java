/*
 * Wraps a File as a SimpleResource so that decoders can return it unchanged.
 */
package mediation.file;

import java.io.File;

import mediation.resource.SimpleResource;

public class FileLoadData extends SimpleResource<File> {

    public FileLoadData(File data) {
        super(data);
    }

}
