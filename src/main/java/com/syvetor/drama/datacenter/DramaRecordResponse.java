/*
 * Holds a response code, a message and a list of progress records.
 */
package com.syvetor.drama.datacenter;

import java.util.List;

public class DramaRecordResponse {

    public int code;
    public String message;
    public List<DramaProgress> records;
}
