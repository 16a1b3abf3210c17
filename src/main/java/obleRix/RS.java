/*
 * Wraps MIDP RecordStore calls in static helpers that catch every Exception. Each failure becomes
 * a fallback value (null, -1, an empty string or 0) or is ignored, so callers must check those
 * values. Records hold strings stored as their default-encoding bytes.
 */
package obleRix;

import javax.microedition.rms.RecordStore;

public class RS 
{
    /**
     * Set true when open fails; nothing in this class clears it.
     */
    public static boolean emptyRecord = false;

    public static RecordStore open(String recordName)
    {
            try
            {     
                // The true argument creates the store if it does not exist yet.
                return RecordStore.openRecordStore(recordName, true);
            } catch (Exception e)
            {
                emptyRecord = true;
               return null;
            }
    }

    public static void close(RecordStore rs)
    {
            try
            {
                    rs.closeRecordStore();
            } catch (Exception e)
            {
            }
    }

    public static void delete(String recordName)
    {
            try
            {
                    RecordStore.deleteRecordStore(recordName);
            } catch (Exception e)
            {
            }
    }

    public static void deleteRecord(RecordStore rs, int recordID)
    {
            try
            {
                    rs.deleteRecord(recordID);
            } catch (Exception e)
            {
            }
    }

    public static int addRecord(RecordStore rs, String data)
    {
            try
            {
                    // Returns the new record ID. getRecord decodes with the same default encoding,
                    // so text round-trips on one device.
                    return rs.addRecord(data.getBytes(), 0, data.getBytes().length);
            } catch (Exception e)
            {
                return -1;
            }
    }

    public static void  setRecord(RecordStore rs, String data , int in)
    {
            try
            {
                    // Replaces record in with the new bytes; an invalid ID is silently ignored.
                    rs.setRecord(in, data.getBytes(), 0, data.getBytes().length);
            } catch (Exception e)
            {
            }
    }

    public static int getNextRecordId(RecordStore rs)
    {
            try
            {
                    return rs.getNextRecordID();
            } catch (Exception e)
            {
                    return -1;
            }
    }

    public static String getRecord(RecordStore rs, int id)
    {
            try
            {
                    byte[] b = rs.getRecord(id);
                    // An empty record reads as an empty string, the same value returned on
                    // failure, so the two cases look alike to callers.
                    if (b == null) return "";
                    return new String(b);
            } catch (Exception e)
            {
                return "";
            }
    }

    public static int getNumRecords(RecordStore rs)
    {
            try
            {
                return rs.getNumRecords();
            } catch (Exception e)
            {
                return 0;
            }
    }

    
}
