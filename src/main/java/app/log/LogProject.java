/*
 * The log project an entry belongs to, named by the app key; its name is the first path segment of
 * the collector's log and settings URLs.
 */
package app.log;

public class LogProject {

    private final String name;

    public LogProject(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
