package sysdata.it.core.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ZipUtils {
    // Logger
    private static final BaseLogger logger = BaseLoggerFactory.forClass(ZipUtils.class);

    /** The constructor of {@link ZipUtils}
     */
    private ZipUtils() {
        // empty constructor
    }

    /**
     * Create a zip with the all files in 'files' in 'zipFile'.
     * Returns false if the zip could not be written or any file could not be copied into it.
     */
    public static boolean zipFiles(String[] files, String zipFile)
    {
        // create byte buffer
        byte[] buffer = new byte[2048];
        // Stays true unless copying a plain file fails. Such failures are logged, and the loop
        // moves on to the next path.
        boolean result = true;

        try {
            // Create file's path
            File file = new File(zipFile);
            File dir = file.getParentFile();

            // Parent folders are created only when the zip does not exist yet.
            if(!file.exists() && dir != null)
                dir.mkdirs();

            /*
            create a ZipOutputStream to zip the data to
            */
            try (ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
                for (int loop = 0; loop < files.length; loop++) {
                    String srcFile = files[loop];
                    // Null or empty paths are skipped silently.
                    if(!TextUtils.isEmpty(srcFile)) {
                        File srcFileFile = new File(srcFile);
                        if(srcFileFile.isDirectory()){
                            // Entry names keep the folder's own name. For /data/logs the parent
                            // /data has length 5, so /data/logs/a.txt becomes /logs/a.txt.
                            String relativeFolderPath = srcFileFile.getParent();
                            int relativeFolderPathLength = relativeFolderPath.length();
                            // Any IOException from a folder ends the whole zip with false, and
                            // later paths are not added.
                            addFilesToZip(zout, srcFileFile, relativeFolderPathLength);
                        }else {
                            // If the file cannot be opened, the exception escapes the inner catch.
                            // The outer catch then returns false, leaving later paths unzipped.
                            try (FileInputStream fin = new FileInputStream(srcFile)) {
                                /*
                                begin writing a new ZIP entry, positions the stream to the start of the entry data
                                */
                                try {
                                    BufferedInputStream bis = new BufferedInputStream(fin, 2048);
                                    // Only the file name is kept, so two files with the same name
                                    // in different folders collide. putNextEntry then throws, and
                                    // the inner catch marks the result false.
                                    ZipEntry zipEntry = new ZipEntry(srcFile.substring(srcFile.lastIndexOf("/") + 1));
                                    // putNextEntry closes the previous entry, so no explicit
                                    // closeEntry is needed.
                                    zout.putNextEntry(zipEntry);
                                    /*
                                    copy the file to the zip
                                    */
                                    int len;
                                    while ((len = bis.read(buffer, 0, 2048)) != -1)
                                        zout.write(buffer, 0, len);
                                } catch (Exception e) {
                                    logger.severe("zipFiles: ", e);
                                    result = false;
                                }
                            }
                        }
                    }
                }
            }

        } catch(Exception e) {
            logger.severe("zipFiles: ", e);
            return false;
        }

        return result;
    }

    /**
     * Add all files under 'fileDirectory' to 'zout', naming each entry by its path without the first 'relativePathLength' characters
     */
    private static void addFilesToZip(ZipOutputStream zout, File fileDirectory, int relativePathLength) throws IOException {
        File[] listOfFiles = fileDirectory.listFiles();

        // Loop all directory files
        for (File file: listOfFiles) {
            if (file.isDirectory()) {
                // Recursive call with the current directory
                addFilesToZip(zout, file, relativePathLength);
            }else {
                // create byte buffer
                byte[] buffer = new byte[2048];

                // Get file path and file relative path
                String filePath = file.getPath();
                // relativePathLength stays the same for the whole tree, so nested files keep their
                // full path below the starting folder's parent.
                String fileRelativePath = filePath.substring(relativePathLength);

                // Open stream
                try (FileInputStream fin = new FileInputStream(filePath)) {
                    BufferedInputStream bis = new BufferedInputStream(fin, 2048);

                    /*
                     * begin writing a new ZIP entry, positions the stream to the start of the entry data
                     */
                    ZipEntry zipEntry = new ZipEntry(fileRelativePath);
                    zout.putNextEntry(zipEntry);
                    /*
                     * copy the file to the zip
                     */
                    int len;
                    while ((len = bis.read(buffer, 0, 2048)) != -1)
                        zout.write(buffer, 0, len);
                }
            }
        }
    }
}
