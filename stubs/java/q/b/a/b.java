// Stand-in for a logger interface of the downloader library (its name is minified; no library can be told from it).
package q.b.a;

public interface b {
    void h(String message);
}
