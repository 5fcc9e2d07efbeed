/*
 * Moves values between an object's field, reached by reflection, and database data. getValue reads
 * the field as it is, setValue converts any value by the field's Strings.typeCode, and
 * setFromCursor reads the column called name from a Cursor and converts it by the same code. Each
 * method makes the field accessible before it reads or writes it. field and name must be set
 * before use; these methods never read defaultValue.
 */
package app.lib.common.data.orm.model;

import android.database.Cursor;

import app.lib.common.data.orm.format.DbDateFormat;
import app.core.common.util.text.helper.Strings;

import java.lang.reflect.Field;
import java.util.Date;

public class ReflectFieldAccessor {
    public Field field;
    public String name;
    public String defaultValue;

    /**
     * Returns null when instance is null and also when reflection fails, which only prints a stack
     * trace, so a null result cannot tell a null field from an error. The cast to T is unchecked,
     * so a wrong T fails as a ClassCastException at the caller.
     */
    public <T> T getValue(Object instance) {
        if (instance != null) {
            try {
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Codes 1 to 8 convert through value.toString(), so a String "42" and an Integer 42 both store
     * 42 under code 2. A null value throws NullPointerException, text that does not parse throws
     * NumberFormatException, and the catch passes both on unchanged. Codes outside 1 to 10 leave
     * the field as it was.
     */
    public void setValue(Object instance, Object value) throws Exception {
        // Type code of the field, as reported by Strings.typeCode
        int type = Strings.typeCode(this.field);
        try {
            this.field.setAccessible(true);
            switch (type) {
                case 1:
                    this.field.set(instance, value.toString());
                    return;
                case 2:
                    this.field.set(instance, Integer.parseInt(value.toString()));
                    return;
                case 3:
                    this.field.set(instance, Short.parseShort(value.toString()));
                    return;
                case 4:
                    this.field.set(instance, Float.parseFloat(value.toString()));
                    return;
                case 5:
                    this.field.set(instance, Double.parseDouble(value.toString()));
                    return;
                case 6:
                    this.field.set(instance, Long.parseLong(value.toString()));
                    return;
                case 7:
                    // Keeps only the first character, so "abc" stores 'a'; an empty string throws
                    // StringIndexOutOfBoundsException.
                    this.field.set(instance, Character.valueOf(value.toString().charAt(0)));
                    return;
                case 8:
                    // parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
                    // store false and throw nothing.
                    this.field.set(instance, Boolean.parseBoolean(value.toString()));
                    return;
                case 9:
                    // Bytes are stored as they are; a value that is not a byte array throws
                    // ClassCastException.
                    this.field.set(instance, (byte[]) value);
                    return;
                case 10:
                    Field field = this.field;
                    Date date = (Date) value;
                    // Code 10 expects a Date and stores the Date itself.
                    field.set(instance, date);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * When the cursor has no column called name, getColumnIndex returns -1 and the field stays as
     * it was. The cell is read once as text to decide emptiness, but the number and blob codes
     * read it again with typed getters and never look at that result.
     */
    public void setFromCursor(Object instance, Cursor cursor) throws Exception {
        int type = Strings.typeCode(this.field);
        try {
            int index = cursor.getColumnIndex(this.name);
            if (index == -1) {
                return;
            }
            String str = cursor.getString(index);
            boolean empty = Strings.isEmpty(str);
            this.field.setAccessible(true);
            switch (type) {
                case 1:
                    // Empty text, as judged by Strings.isEmpty, is stored as "".
                    this.field.set(instance, empty ? "" : str);
                    return;
                case 2:
                    this.field.set(instance, Integer.valueOf(cursor.getInt(index)));
                    return;
                case 3:
                    this.field.set(instance, Short.valueOf(cursor.getShort(index)));
                    return;
                case 4:
                    this.field.set(instance, Float.valueOf(cursor.getFloat(index)));
                    return;
                case 5:
                    this.field.set(instance, Double.valueOf(cursor.getDouble(index)));
                    return;
                case 6:
                    this.field.set(instance, Long.valueOf(cursor.getLong(index)));
                    return;
                case 7:
                    // Empty text stores a space; other text stores its first character, so "xy"
                    // gives 'x'.
                    this.field.set(instance, empty ? ' ' : str.charAt(0));
                    return;
                case 8:
                    // Empty text gives false; other text follows the parseBoolean rule, so a
                    // stored "1" reads back as false.
                    this.field.set(instance, !empty ? Boolean.parseBoolean(str) : false);
                    return;
                case 9:
                    this.field.set(instance, cursor.getBlob(index));
                    return;
                case 10:
                    Object emptyValue = "";
                    // Text that is not empty is parsed with the shared DbDateFormat.formatter;
                    // text it cannot parse throws, and the catch passes the exception on.
                    this.field.set(instance, !empty ? DbDateFormat.formatter.parse(str) : emptyValue);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            throw e;
        }
    }
}
