/*
 * Carries a large set of numeric values and lets Android pass them between components as a
 * Parcelable. There are fourteen rate fields, nine profile, nine upgrade, ten doubles named
 * weixin, apliy, wuka, pos and qq with suffix 1 or 2, two wukaWeb doubles and returnProfite, plus
 * the ints cost and customerLevel. Values enter through the setters or the protected Parcel
 * constructor and leave through the getters or writeToParcel; no method computes or checks
 * anything. writeToParcel and the Parcel constructor each handle all 47 fields in one fixed
 * sequence that differs from the declaration order, and the two must stay in step.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LeverUpdate implements Parcelable{
    /**
     * An int, not a double, so it takes 4 bytes in the parcel, where every rate, profile and
     * upgrade value takes 8.
     */
    private int cost;
    /**
     * Rate fields are numbered 11 to 13, 21 to 23, 31 to 33 and 41 to 43, then only 51 and 52,
     * fourteen in all; there is no rate53.
     */
    private double rate11;
    private double rate12;
    private double rate13;
    private double rate21;
    private double rate22;
    private double rate23;
    private double rate31;
    private double rate32;
    private double rate33;
    private double rate41;
    private double rate42;
    private double rate43;
    private double rate51;
    private double rate52;
    /**
     * Profile and upgrade each form a full set numbered 11 to 33, nine fields apiece.
     */
    private double profile11;
    private double profile12;
    private double profile13;
    private double profile21;
    private double profile22;
    private double profile23;
    private double profile31;
    private double profile32;
    private double profile33;
    private double upgrade11;
    private double upgrade12;
    private double upgrade13;
    private double upgrade21;
    private double upgrade22;
    private double upgrade23;
    private double upgrade31;
    private double upgrade32;
    private double upgrade33;
    /**
     * These ten doubles are declared after the upgrade fields, but they are written to the parcel
     * right after rate52, ahead of profile and upgrade.
     */
    private double weixin2;
    private double apliy2;
    private double wuka2;
    private double pos2;
    private double weixin1;
    private double apliy1;
    private double wuka1;
    private double pos1;
    private double qq1;
    private double qq2;
    /**
     * The second int field. In the parcel it falls between qq2 and wukaWeb1, so a reader that took
     * it as a double would shift every later value.
     */
    private int customerLevel;
    /**
     * The explicit 0 matches the default a double field gets anyway. The Parcel constructor
     * overwrites it with whatever was written.
     */
    private double wukaWeb1 = 0;
    private double wukaWeb2 = 0;
    /**
     * Declared last, and also written and read last, after upgrade33.
     */
    private double returnProfite;

    /**
     * The rate51 and rate52 accessors come first in the class, but in the parcel those two fields
     * follow rate43.
     */
    public double getRate51() {
        return rate51;
    }

    public void setRate51(double rate51) {
        this.rate51 = rate51;
    }

    public double getRate52() {
        return rate52;
    }

    public void setRate52(double rate52) {
        this.rate52 = rate52;
    }

    public double getReturnProfite() {
        return returnProfite;
    }

    public void setReturnProfite(double returnProfite) {
        this.returnProfite = returnProfite;
    }

    /**
     * cost is stored, written and read as an int, so it cannot hold a fractional value.
     */
    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public double getRate11() {
        return rate11;
    }

    public void setRate11(double rate11) {
        this.rate11 = rate11;
    }

    public double getRate12() {
        return rate12;
    }

    public void setRate12(double rate12) {
        this.rate12 = rate12;
    }

    public double getRate13() {
        return rate13;
    }

    public void setRate13(double rate13) {
        this.rate13 = rate13;
    }

    public double getRate21() {
        return rate21;
    }

    public void setRate21(double rate21) {
        this.rate21 = rate21;
    }

    public double getRate22() {
        return rate22;
    }

    public void setRate22(double rate22) {
        this.rate22 = rate22;
    }

    public double getRate23() {
        return rate23;
    }

    public void setRate23(double rate23) {
        this.rate23 = rate23;
    }

    public double getRate31() {
        return rate31;
    }

    public void setRate31(double rate31) {
        this.rate31 = rate31;
    }

    public double getRate32() {
        return rate32;
    }

    public void setRate32(double rate32) {
        this.rate32 = rate32;
    }

    public double getRate33() {
        return rate33;
    }

    public void setRate33(double rate33) {
        this.rate33 = rate33;
    }

    public double getRate41() {
        return rate41;
    }

    public void setRate41(double rate41) {
        this.rate41 = rate41;
    }

    public double getRate42() {
        return rate42;
    }

    public void setRate42(double rate42) {
        this.rate42 = rate42;
    }

    public double getRate43() {
        return rate43;
    }

    public void setRate43(double rate43) {
        this.rate43 = rate43;
    }

    public double getProfile11() {
        return profile11;
    }

    public void setProfile11(double profile11) {
        this.profile11 = profile11;
    }

    public double getProfile12() {
        return profile12;
    }

    public void setProfile12(double profile12) {
        this.profile12 = profile12;
    }

    public double getProfile13() {
        return profile13;
    }

    public void setProfile13(double profile13) {
        this.profile13 = profile13;
    }

    public double getProfile21() {
        return profile21;
    }

    public void setProfile21(double profile21) {
        this.profile21 = profile21;
    }

    public double getProfile22() {
        return profile22;
    }

    public void setProfile22(double profile22) {
        this.profile22 = profile22;
    }

    public double getProfile23() {
        return profile23;
    }

    public void setProfile23(double profile23) {
        this.profile23 = profile23;
    }

    public double getProfile31() {
        return profile31;
    }

    public void setProfile31(double profile31) {
        this.profile31 = profile31;
    }

    public double getProfile32() {
        return profile32;
    }

    public void setProfile32(double profile32) {
        this.profile32 = profile32;
    }

    public double getProfile33() {
        return profile33;
    }

    public void setProfile33(double profile33) {
        this.profile33 = profile33;
    }

    public double getUpgrade11() {
        return upgrade11;
    }

    public void setUpgrade11(double upgrade11) {
        this.upgrade11 = upgrade11;
    }

    public double getUpgrade12() {
        return upgrade12;
    }

    public void setUpgrade12(double upgrade12) {
        this.upgrade12 = upgrade12;
    }

    public double getUpgrade13() {
        return upgrade13;
    }

    public void setUpgrade13(double upgrade13) {
        this.upgrade13 = upgrade13;
    }

    public double getUpgrade21() {
        return upgrade21;
    }

    public void setUpgrade21(double upgrade21) {
        this.upgrade21 = upgrade21;
    }

    public double getUpgrade22() {
        return upgrade22;
    }

    public void setUpgrade22(double upgrade22) {
        this.upgrade22 = upgrade22;
    }

    public double getUpgrade23() {
        return upgrade23;
    }

    public void setUpgrade23(double upgrade23) {
        this.upgrade23 = upgrade23;
    }

    public double getUpgrade31() {
        return upgrade31;
    }

    public void setUpgrade31(double upgrade31) {
        this.upgrade31 = upgrade31;
    }

    public double getUpgrade32() {
        return upgrade32;
    }

    public void setUpgrade32(double upgrade32) {
        this.upgrade32 = upgrade32;
    }

    public double getUpgrade33() {
        return upgrade33;
    }

    public void setUpgrade33(double upgrade33) {
        this.upgrade33 = upgrade33;
    }

    public double getWeixin2() {
        return weixin2;
    }

    public void setWeixin2(double weixin2) {
        this.weixin2 = weixin2;
    }

    public double getApliy2() {
        return apliy2;
    }

    public void setApliy2(double apliy2) {
        this.apliy2 = apliy2;
    }

    public double getWuka2() {
        return wuka2;
    }

    public void setWuka2(double wuka2) {
        this.wuka2 = wuka2;
    }

    public double getPos2() {
        return pos2;
    }

    public void setPos2(double pos2) {
        this.pos2 = pos2;
    }

    public double getWeixin1() {
        return weixin1;
    }

    public void setWeixin1(double weixin1) {
        this.weixin1 = weixin1;
    }

    public double getApliy1() {
        return apliy1;
    }

    public void setApliy1(double apliy1) {
        this.apliy1 = apliy1;
    }

    public double getWuka1() {
        return wuka1;
    }

    public void setWuka1(double wuka1) {
        this.wuka1 = wuka1;
    }

    public double getPos1() {
        return pos1;
    }

    public void setPos1(double pos1) {
        this.pos1 = pos1;
    }

    public double getQq1() {
        return qq1;
    }

    public void setQq1(double qq1) {
        this.qq1 = qq1;
    }

    public double getQq2() {
        return qq2;
    }

    public void setQq2(double qq2) {
        this.qq2 = qq2;
    }

    /**
     * A plain int accessor; nothing limits the level to any range.
     */
    public int getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }

    /**
     * wukaWeb1 and wukaWeb2 change only through these setters or the Parcel constructor.
     */
    public double getWukaWeb1() {
        return wukaWeb1;
    }

    public void setWukaWeb1(double wukaWeb1) {
        this.wukaWeb1 = wukaWeb1;
    }

    public double getWukaWeb2() {
        return wukaWeb2;
    }

    public void setWukaWeb2(double wukaWeb2) {
        this.wukaWeb2 = wukaWeb2;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a primitive, so nothing in the flattened form is a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 47 values: two ints at 4 bytes each and 45 doubles at 8 bytes each, 368 bytes of
        // data in all. Each read in the Parcel constructor must use the same type at the same
        // position, because a parcel stores no field names.
        dest.writeInt(this.cost);
        dest.writeDouble(this.rate11);
        dest.writeDouble(this.rate12);
        dest.writeDouble(this.rate13);
        dest.writeDouble(this.rate21);
        dest.writeDouble(this.rate22);
        dest.writeDouble(this.rate23);
        dest.writeDouble(this.rate31);
        dest.writeDouble(this.rate32);
        dest.writeDouble(this.rate33);
        dest.writeDouble(this.rate41);
        dest.writeDouble(this.rate42);
        dest.writeDouble(this.rate43);
        dest.writeDouble(this.rate51);
        dest.writeDouble(this.rate52);
        // The named doubles go with suffix 2 first (weixin2, apliy2, wuka2, pos2), then suffix 1,
        // with the qq pair last as qq1 then qq2.
        dest.writeDouble(this.weixin2);
        dest.writeDouble(this.apliy2);
        dest.writeDouble(this.wuka2);
        dest.writeDouble(this.pos2);
        dest.writeDouble(this.weixin1);
        dest.writeDouble(this.apliy1);
        dest.writeDouble(this.wuka1);
        dest.writeDouble(this.pos1);
        dest.writeDouble(this.qq1);
        dest.writeDouble(this.qq2);
        // customerLevel is written with writeInt here, so the matching read must be readInt.
        dest.writeInt(this.customerLevel);
        dest.writeDouble(this.wukaWeb1);
        dest.writeDouble(this.wukaWeb2);
        // Profile and upgrade values follow wukaWeb2, even though they are declared before the
        // named doubles.
        dest.writeDouble(this.profile11);
        dest.writeDouble(this.profile12);
        dest.writeDouble(this.profile13);
        dest.writeDouble(this.profile21);
        dest.writeDouble(this.profile22);
        dest.writeDouble(this.profile23);
        dest.writeDouble(this.profile31);
        dest.writeDouble(this.profile32);
        dest.writeDouble(this.profile33);
        dest.writeDouble(this.upgrade11);
        dest.writeDouble(this.upgrade12);
        dest.writeDouble(this.upgrade13);
        dest.writeDouble(this.upgrade21);
        dest.writeDouble(this.upgrade22);
        dest.writeDouble(this.upgrade23);
        dest.writeDouble(this.upgrade31);
        dest.writeDouble(this.upgrade32);
        dest.writeDouble(this.upgrade33);
        // returnProfite closes the sequence. A field added later must be written after it here and
        // read after it in the constructor, or every value from that point on shifts.
        dest.writeDouble(this.returnProfite);
    }

    /**
     * Leaves every field at 0, wukaWeb1 and wukaWeb2 included, until the setters fill them;
     * writing such an instance sends 47 zeros.
     */
    public LeverUpdate() {
    }

    /**
     * Reads back in exactly the writeToParcel order, one typed read per written value.
     */
    protected LeverUpdate(Parcel in) {
        this.cost = in.readInt();
        this.rate11 = in.readDouble();
        this.rate12 = in.readDouble();
        this.rate13 = in.readDouble();
        this.rate21 = in.readDouble();
        this.rate22 = in.readDouble();
        this.rate23 = in.readDouble();
        this.rate31 = in.readDouble();
        this.rate32 = in.readDouble();
        this.rate33 = in.readDouble();
        this.rate41 = in.readDouble();
        this.rate42 = in.readDouble();
        this.rate43 = in.readDouble();
        this.rate51 = in.readDouble();
        this.rate52 = in.readDouble();
        // weixin2 starts 116 bytes into the data: 4 bytes for cost plus 14 rates at 8 bytes each.
        this.weixin2 = in.readDouble();
        this.apliy2 = in.readDouble();
        this.wuka2 = in.readDouble();
        this.pos2 = in.readDouble();
        this.weixin1 = in.readDouble();
        this.apliy1 = in.readDouble();
        this.wuka1 = in.readDouble();
        this.pos1 = in.readDouble();
        this.qq1 = in.readDouble();
        this.qq2 = in.readDouble();
        // The only read besides cost that uses readInt, matching the writeInt for customerLevel.
        this.customerLevel = in.readInt();
        this.wukaWeb1 = in.readDouble();
        this.wukaWeb2 = in.readDouble();
        this.profile11 = in.readDouble();
        this.profile12 = in.readDouble();
        this.profile13 = in.readDouble();
        this.profile21 = in.readDouble();
        this.profile22 = in.readDouble();
        this.profile23 = in.readDouble();
        this.profile31 = in.readDouble();
        this.profile32 = in.readDouble();
        this.profile33 = in.readDouble();
        this.upgrade11 = in.readDouble();
        this.upgrade12 = in.readDouble();
        this.upgrade13 = in.readDouble();
        this.upgrade21 = in.readDouble();
        this.upgrade22 = in.readDouble();
        this.upgrade23 = in.readDouble();
        this.upgrade31 = in.readDouble();
        this.upgrade32 = in.readDouble();
        this.upgrade33 = in.readDouble();
        // The last read, which must stay paired with the last write in writeToParcel.
        this.returnProfite = in.readDouble();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances. createFromParcel hands
     * the parcel to the protected constructor, and newArray returns an all-null array of the given
     * size.
     */
    public static final Parcelable.Creator<LeverUpdate> CREATOR = new Parcelable.Creator<LeverUpdate>() {
        @Override
        public LeverUpdate createFromParcel(Parcel source) {
            return new LeverUpdate(source);
        }

        @Override
        public LeverUpdate[] newArray(int size) {
            return new LeverUpdate[size];
        }
    };
}
