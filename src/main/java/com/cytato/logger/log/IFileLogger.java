/*
 * Defines a file log writer that is given a file, a folder and an encryption flag, appends lines,
 * and is released with destroy.
 */
package com.cytato.logger.log;

public interface IFileLogger {
    void setLogFile(String fileName);
    void setFolder(String folder);
    void setEncrypt(boolean encrypt);
    void log(String log);
    void log(String tag, String log);
    void log(String format, Object... args);
    void destroy();
}
