/*
 * Packs every regular file under a directory into a zip written next to that directory, with entry
 * names relative to it; empty subdirectories get no entry.
 */
package cn.rennevik.springo.core.base.core.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 把目录打包为同级的 目录名.zip
     *
     * @return zip 文件路径
     */
    public static String zip(String dir) {
        Path source = Paths.get(dir);
        // For dir /data/out the archive is /data/out.zip, a sibling that lies outside the tree
        // being walked.
        Path zipFile = source.resolveSibling(source.getFileName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zipFile));
             Stream<Path> files = Files.walk(source).filter(Files::isRegularFile)) {
            for (Iterator<Path> it = files.iterator(); it.hasNext(); ) {
                Path file = it.next();
                // Backslashes become slashes so entry names use zip's separator on every platform,
                // e.g. sub\a.txt becomes sub/a.txt.
                out.putNextEntry(new ZipEntry(source.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, out);
                out.closeEntry();
            }
        } catch (IOException e) {
            // IO failures surface unchecked, and both the zip stream and the walk are already
            // closed by then.
            throw new UncheckedIOException(e);
        }
        return zipFile.toString();
    }
}
