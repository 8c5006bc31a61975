/*
 * A subtype of HandBrushBaseData that adds no members of its own.
 */
package com.ixnezo.shoushua.data;

public class MemberData extends HandBrushBaseData {
}
