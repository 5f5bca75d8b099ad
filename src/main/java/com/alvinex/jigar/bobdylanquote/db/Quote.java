/*
 * Holds one quote record with an id, text, integer favourite flag and source; after construction
 * only the flag can change, and being Serializable lets instances go through Java serialization.
 */
package com.alvinex.jigar.bobdylanquote.db;

import java.io.Serializable;

public class Quote implements Serializable {
    private int id;
    private String body;
    private int is_favourist;
    private String source;

    public Quote(int id, String body, int is_favourist, String source)
    {
        this.id = id;
        this.body = body;
        this.is_favourist = is_favourist;
        this.source = source;
    }
    public int getId()
    {
        return this.id;
    }
    public String getBody()
    {
        return this.body;
    }
    public int getIs_favourist()
    {
        return this.is_favourist;
    }
    public String getSource()
    {
        return this.source;
    }
    /**
     * Accepts any int, since nothing here limits the flag's range.
     */
    public void setIs_favourist(int is_favourist) {
        this.is_favourist = is_favourist;
    }
}
