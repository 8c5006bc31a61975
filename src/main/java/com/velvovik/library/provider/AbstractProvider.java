/*
 * Contract for sources that return item lists, optionally filtered.
 */
package com.velvovik.library.provider;

import java.util.List;

/**
 * 接口
 */
public interface AbstractProvider {
    List<?> getList();

    List<?> getList(String dirs,String separator,long sinceMillis);
}
