/*
 * Ships a ready-made SQLite database in the app's assets, then reads and writes a local copy of
 * it. createDB copies the bundled file into the app's database folder when no copy exists. openDB
 * opens that copy into vDatabase, and every query method uses that one handle, so openDB must run
 * before them and closeDB after them. Titles and texts are stored encrypted and pass through
 * AESHelper.decrypt on read, while ids and the fav flag are plain integers. Most queries splice a
 * table name and an id into the SQL text, and fav set to 1 or 0 marks a bookmark.
 */
package shivam.bharityakanoonidharaa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import utils.AESHelper;
import utils.Debug;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Folder holding the database file, with a trailing slash. The constructor fills it in.
     */
    String DB_PATH = "";
    static String DB_NAME = "bharatiya.db";
    static final int VERSION = 1;
    SQLiteDatabase vDatabase;
    Context CONTEXT;
    /**
     * Full path of the local copy; checkDB, copyDB, openDB and onUpgrade all work on this one
     * file.
     */
    String path;
    /**
     * Each title query replaces this with a fresh list, so lists returned earlier are not altered
     * by later queries.
     */
    ArrayList<DataClass> al_title;

    public DBHelper(Context c) {
        super(c, DB_NAME, null, VERSION);
        CONTEXT = c;

        // getDatabasePath gives the file the helper itself would use for DB_NAME, so path points
        // at the same file getReadableDatabase opens.
        DB_PATH = CONTEXT.getDatabasePath(DB_NAME).getParent() + "/";

        path = DB_PATH + DB_NAME;
    }

    /**
     * No schema is built here. When createDB's getReadableDatabase call makes a new empty file,
     * this may run, and copyDB then overwrites that file with the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the version rises, the local file is deleted and createDB copies the asset again,
        // so bookmarks kept in the old copy go with it. If the file is missing, nothing is done.
        if (newVersion > oldVersion) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                try {
                    this.createDB();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the asset named DB_NAME to path in chunks of up to 1048 bytes, replacing any file
     * already there. An IOException from open, read or write goes to the caller; createDB catches
     * and prints it.
     */
    public void copyDB() throws IOException {
        InputStream IS;
        OutputStream OS;

        IS = CONTEXT.getResources().getAssets().open(DB_NAME);
        OS = new FileOutputStream(path);
        byte[] buffer = new byte[1048];
        int len;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((len = IS.read(buffer)) > 0) {
            OS.write(buffer, 0, len);
        }
        OS.flush();
        OS.close();
        IS.close();
    }

    /**
     * Checks only that the file exists, not what is in it.
     */
    public boolean checkDB() {
        File dbfile = new File(path);
        return dbfile.exists();

    }

    public void createDB() {
        if (!checkDB()) {
            // Opening and closing once makes the helper create the database folder and file, so
            // the FileOutputStream in copyDB has a folder to write into.
            this.getReadableDatabase();
            this.close();
            try {
                copyDB();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openDB() {
        // Opens the file at path directly rather than through the helper's own handle.
        // CREATE_IF_NECESSARY gives an empty database instead of an error if no file is there.
        vDatabase = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Closes what openDB opened; the screens call it when they are destroyed.
     */
    public void closeDB() {
        vDatabase.close();
    }

    /**
     * Lists every row of Indian_Kanun as id, decrypted title and sub, in the order the query
     * returns them. An empty table gives an empty list. If a row fails partway, for example in
     * decrypt, the rows read so far are kept and the error is printed.
     */
    public ArrayList<DataClass> getTitle() {
        al_title = new ArrayList<>();
        String que = "select id, title, sub from Indian_Kanun";
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        DataClass dc = new DataClass();
                        dc.setId(c.getInt(0));
                        dc.setTitle(AESHelper.decrypt(c.getString(1)));
                        dc.setSub(c.getInt(2));
                        Debug.e("SubIndex", ">>" + dc.getTitle());
                        al_title.add(dc);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return al_title;
    }

    /**
     * Same as getTitle but only for rows with fav 1. fav is not set on the returned objects.
     */
    public ArrayList<DataClass> getFavTitle() {
        al_title = new ArrayList<>();
        String que = "select id, title, sub from Indian_Kanun where fav = 1";
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        DataClass dc = new DataClass();
                        dc.setId(c.getInt(0));
                        dc.setTitle(AESHelper.decrypt(c.getString(1)));
                        dc.setSub(c.getInt(2));
                        Debug.e("SubIndex", ">>" + dc.getTitle());
                        al_title.add(dc);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return al_title;
    }

    /**
     * Reads id and title from the table named by tname, which is put into the SQL as given. sub is
     * not read, so it is left unset on these objects.
     */
    public ArrayList<DataClass> getTitle(String tname) {
        al_title = new ArrayList<>();
        String que = "select id, title from " + tname;
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        DataClass dc = new DataClass();
                        dc.setId(c.getInt(0));
                        dc.setTitle(AESHelper.decrypt(c.getString(1)));
                        Debug.e("SubIndex", ">>" + dc.getTitle());
                        al_title.add(dc);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return al_title;
    }

    /**
     * Unlike getFavTitle(), this marks each returned object with fav 1 and logs nothing.
     */
    public ArrayList<DataClass> getFavTitle(String tname) {
        al_title = new ArrayList<>();
        String que = "select id, title from " + tname + " where fav = 1";
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        DataClass dc = new DataClass();
                        dc.setId(c.getInt(0));
                        dc.setTitle(AESHelper.decrypt(c.getString(1)));
                        dc.setFav(1);
                        al_title.add(dc);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return al_title;
    }

    /**
     * Returns every id in tname in query order. DescScreen steps through this list by index, so
     * the order decides what prev and next show. There is no try block, so a cursor error reaches
     * the caller.
     */
    public ArrayList<Integer> getIds(String tname) {
        ArrayList<Integer> al = new ArrayList<>();
        String que = "select id from " + tname;
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    al.add(c.getInt(0));
                } while (c.moveToNext());
            }
            c.close();
        }
        return al;
    }

    /**
     * Like getIds, but only bookmarked rows. Removing a bookmark makes the next call return a
     * shorter list.
     */
    public ArrayList<Integer> getFavIds(String tname) {
        ArrayList<Integer> al = new ArrayList<>();
        String que = "select id from " + tname + " where fav = 1";
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    al.add(c.getInt(0));
                } while (c.moveToNext());
            }
            c.close();
        }
        return al;
    }

    /**
     * Reads the entry with that id from Indian_Kanun. If no row matches, an empty DataClass comes
     * back, never null. If several rows match, each pass overwrites dc, so the last one wins.
     */
    public DataClass getText(int id) {
        DataClass dc;
        dc = new DataClass();
        String que = "select title, text, id, fav from Indian_Kanun where id = " + id;
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        dc.setId(c.getInt(2));
                        dc.setText(AESHelper.decrypt(c.getString(1)));
                        dc.setTitle(AESHelper.decrypt(c.getString(0)));
                        dc.setFav(c.getInt(3));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return dc;
    }

    /**
     * Same as getText(int) for the table tname, which must have title, text, id and fav columns.
     */
    public DataClass getText(int id, String tname) {
        DataClass dc;
        dc = new DataClass();
        String que = "select title, text, id, fav from " + tname + " where id = " + id;
        Cursor c;
        c = vDatabase.rawQuery(que, new String[]{});
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        dc.setId(c.getInt(2));
                        dc.setText(AESHelper.decrypt(c.getString(1)));
                        dc.setTitle(AESHelper.decrypt(c.getString(0)));
                        dc.setFav(c.getInt(3));

                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.close();
        }
        return dc;
    }

    // Base64-decodes the text three times in a row.
    static public String process(String simple) {
        String text2 = simple;
        // i takes 0, 1 and 2, so three passes, each decoding the output of the one before.
        // Base64.decode throws IllegalArgumentException on malformed input, which is not caught
        // here.
        for (int i = 0; i <= 2; i++) {
            try {
                byte[] data = Base64.decode(text2, Base64.DEFAULT);
                text2 = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run; if it did, the text decoded so far would be returned.
                break;
            }
        }
        return text2;
    }

    /**
     * Sets fav to 1 on the row with that id. If no row matches, the update changes nothing and
     * raises no error.
     */
    public void setFav(int id, String tname) {
        String que;
        que = "update " + tname + " set fav = 1 where id = " + id;
        Debug.e("setFav", ">>>" + que);
        vDatabase.execSQL(que);
    }

    /**
     * Mirror of setFav that writes 0.
     */
    public void removeFav(int id, String tname) {
        String que;
        que = "update " + tname + " set fav = 0 where id = " + id;
        Debug.e("removeFav", ">>>" + que);
        vDatabase.execSQL(que);
    }

    /**
     * Matches on cat_id, not id. Returns true only when the first matching row has fav exactly 1;
     * no match gives false.
     */
    public boolean isFav(int id, String tname) {
        String que1 = "select fav from " + tname + " where cat_id = " + id;
        boolean result;
        Cursor c1 = vDatabase.rawQuery(que1, new String[]{});
        if (c1 != null) {
            if (c1.moveToFirst()) {
                if (c1.getInt(0) == 1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            c1.close();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True when at least one row in tname has fav 1. DescScreen uses it when leaving, to pick a
     * list that still has bookmarks.
     */
    public boolean checkFav(String tname) {
        boolean result;
        String que1 = "select id from " + tname + " where fav = 1";
        Cursor c1 = vDatabase.rawQuery(que1, new String[]{});
        if (c1 != null) {
            result = c1.moveToFirst();
            c1.close();
        } else {
            result = false;
        }
        return result;
    }
}
