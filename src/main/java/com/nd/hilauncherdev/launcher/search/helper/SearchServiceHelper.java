/*
 * Runs substring searches against platform content providers (phone contacts, inbox SMS, and
 * external audio, image and video media) and turns each matching row into a SearchItem with a key,
 * display text, description, numeric priority and, for contacts and SMS, a view Intent. Each
 * search method opens its own cursor, prints and swallows any exception, and closes the cursor in
 * finally, so a failed query returns only the items built before the failure, possibly an empty
 * list. SMS rows are enriched by one extra contacts query per message. Media results can be merged
 * into one flat list or wrapped in one group per media type.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.launcher.search.e.SmsColumns;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceHelper {

    /**
     * Digit-only input is matched against both the display name and the phone number column
     * (data1). Any other input is matched against the display name and the sort_key column. The
     * sort_key pattern uses the pinyin converter's output, so typed romanized text can find names
     * written in Chinese characters.
     */
    public static ArrayList searchContact(Context context, String searchStr) {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        // 40 = name taken from the structured name
        String selection;

        String[] selectionArgs = null;
        if (TextUtils.isDigitsOnly(searchStr)) {
            selection = " display_name_source=40 and (display_name like ? " + " or data1 like ? )";
            selectionArgs = new String[]{"%" + searchStr + "%", "%"
                    + searchStr + "%"};
        } else {
            selection = " display_name_source=40 and (display_name like ? " + "or sort_key like ? )";

            // Only a leading wildcard is added here, unlike the name pattern, which is wrapped on
            // both sides. Any further wildcards come from the converter joining the words with the
            // "%" separator.
            selectionArgs = new String[]{"%" + searchStr + "%", "%"
                    + PinyinConverter.splitWordsWithSeparator(searchStr, "%")};
        }
        try {
            // Rows come from the phone-number table, so a contact with two matching numbers
            // produces two items that share the same key.
            cursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{Phone._ID, Phone.CONTACT_ID, Phone.NUMBER,
                                    Phone.DISPLAY_NAME, Phone.PHOTO_ID},
                            selection, selectionArgs,
                            Phone.DISPLAY_NAME
                                    + " COLLATE LOCALIZED ASC"); // sort by name

            // A null cursor throws here and lands in the catch block, so the method returns an
            // empty list.
            while (cursor.moveToNext()) {
                // The contact id is later parsed with Long.parseLong to build the details URI. A
                // non-numeric value throws, which ends the loop and keeps only the items added so
                // far.
                String contactId = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
                String phoneNum = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String phothId = cursor.getString(cursor.getColumnIndex(Phone.PHOTO_ID));
                SearchItem item = new SearchItem(searchStr);
                item.key = contactId;
                item.text = name;
                item.description = phoneNum;
                item.priority = 2;
                item.setImageUri(phothId);
                // 选择联系人直接跳转联系人详情页
                Intent i = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                        Long.parseLong(contactId)));
                item.setIntent(i);
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Finds inbox messages whose body contains searchStr, in ascending date order because "date"
     * has no direction. Each item uses the message id as key, the sender address as text and the
     * body as description. Its Intent opens the conversation for the message's thread_id and
     * carries the address as an extra.
     */
    public static ArrayList searchSms(Context context, String searchStr) {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();

        Uri uri = SmsColumns.URI_INBOX;
        String[] projection = new String[]{"_id",
                "thread_id", "address",
                "date", "body"}; // select column
        String selection = "body LIKE ?";
        String[] selectionArgs = new String[]{"%" + searchStr + "%"};
        String sortOrder = "date";

        try {
            cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String threadId = cursor.getString(cursor.getColumnIndex("thread_id"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                SearchItem item = new SearchItem(searchStr);
                item.key = id;
                item.text = address;
                item.description = body;
                item.priority = 12;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("content://mms-sms/conversations/" + threadId));
                i.putExtra("address", address);
                item.setIntent(i);
                // This runs one contacts query per message, after the Intent is built, and may
                // replace item.text with a name-plus-address label.
                fillMoreContactInfo(context, item);
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Uses item.text, which at this point holds the SMS sender address, as an exact match for the
     * phone number column. On the first hit it rewrites text as name(address), e.g. "Tom" and
     * "12345" give "Tom(12345)", and sets the photo id. If no row matches, text stays the bare
     * address. Because the comparison is exact equality, a number stored in a different format
     * from the address will not match. Exceptions are handled here, so the calling loop still adds
     * the item.
     */
    private static void fillMoreContactInfo(Context context, SearchItem item) {
        String contactId = (String) item.text;
        Cursor cursor = null;
        String selection = "display_name_source=40 and data1 = ?";
        try {
            cursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{Phone.DISPLAY_NAME, Phone.PHOTO_ID},
                            selection,
                            new String[]{contactId},
                            null);
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor
                        .getColumnIndex(Phone.DISPLAY_NAME));
                String phothId = cursor.getString(cursor
                        .getColumnIndex(Phone.PHOTO_ID));
                item.text = name + "(" + contactId + ")";
                item.setImageUri(phothId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Concatenates audio, then image, then video results. Each part keeps its own query's sort
     * order, so the combined list is not sorted as a whole.
     */
    public static ArrayList searchMediaFile(Context context, String searchStr) {
        final ArrayList result = new ArrayList();
        final ArrayList audio = searchAudio(context, searchStr);
        result.addAll(audio);
        final ArrayList image = searchImage(context, searchStr);
        result.addAll(image);
        final ArrayList video = searchVideo(context, searchStr);
        result.addAll(video);
        return result;
    }

    /**
     * Builds one SearchResultGroup per media type that has at least one hit, in the order audio,
     * image, video, and skips empty types. The boolean argument is true once a type has seven or
     * more items, e.g. seven images give true and six give false.
     */
    public static List searchMediaFileEx(Context context, String searchStr) {
        final List result = new ArrayList();
        // media
        List audio = searchAudio(context, searchStr);
        if (audio != null && audio.size() > 0)
            result.add(new SearchResultGroup(5, audio.size() >= 7, audio));

        List image = searchImage(context, searchStr);
        if (image != null && image.size() > 0)
            result.add(new SearchResultGroup(4, image.size() >= 7, image));

        List video = searchVideo(context, searchStr);
        if (video != null && video.size() > 0)
            result.add(new SearchResultGroup(6, video.size() >= 7, video));
        return result;
    }


    /**
     * A null projection fetches every column. getColumnIndexOrThrow then throws for any missing
     * column, which the catch turns into a partial or empty result. Rows are sorted by display
     * name. The album id and album name are stored under the bucketId and bucketName keys, the
     * same extra keys the image and video searches use.
     */
    public static ArrayList searchAudio(Context context, String searchStr) {
        final ArrayList result = new ArrayList();

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ? ",
                    new String[]{"%" + searchStr + "%"},
                    MediaStore.Audio.Media.DISPLAY_NAME);

            while (cursor.moveToNext()) {

                long id = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String display = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String desc = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // DURATION and ALBUM_ID are read with getInt and widened to long, whereas the
                // image and video searches read their ids with getLong.
                long duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                long size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                long bucketId = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                String bucketName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

                final SearchItem item = new SearchItem();
                item.key = Long.toString(id);
                item.text = display;
                item.description = desc;
                item.priority = 13;
                item.putExtra("size", size);
                item.putExtra("duration", duration);
                item.putExtra("bucketId", bucketId);
                item.putExtra("bucketName", bucketName);
                result.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Resolves every column index once before the loop instead of once per row. Each item carries
     * the file path (DATA) as its description, plus size, bucket id and bucket name extras.
     */
    public static ArrayList searchImage(Context context, String searchStr) {
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            MediaStore.Images.Media.DISPLAY_NAME
                                    + " LIKE ? ",
                            new String[]{"%" + searchStr + "%"},
                            MediaStore.Images.Media.DISPLAY_NAME);
            int imageIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int nameIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (cursor.moveToNext()) {
                long id = cursor.getLong(imageIdIndex);
                String display = cursor.getString(nameIndex);
                long size = cursor.getLong(sizeIndex);
                String desc = cursor.getString(dataIndex);
                long bucketId = cursor.getLong(bucketIndex);
                String bucketName = cursor.getString(bucketNameIndex);
                final SearchItem item = new SearchItem();
                item.key = Long.toString(id);
                item.text = display;
                item.description = desc;
                item.priority = 14;
                item.putExtra("size", size);
                item.putExtra("bucketId", bucketId);
                item.putExtra("bucketName", bucketName);
                result.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Matches on DISPLAY_NAME but sorts by TITLE, so the results may not be in display-name order.
     * The local variable title holds the DATA column, i.e. the file path, which becomes the
     * description.
     */
    public static ArrayList searchVideo(Context context, String searchStr) {
        ArrayList result = new ArrayList();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Video.Media.DISPLAY_NAME + " LIKE ? ",
                    new String[]{"%" + searchStr + "%"},
                    MediaStore.Video.Media.TITLE);

            while (cursor.moveToNext()) {

                long id = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String display = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long duration = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long bucketId = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                final SearchItem item = new SearchItem();
                item.key = Long.toString(id);
                item.text = display;
                item.description = title;
                item.priority = 15;
                item.putExtra("size", size);
                item.putExtra("duration", duration);
                item.putExtra("bucketId", bucketId);
                item.putExtra("bucketName", bucketName);
                result.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
