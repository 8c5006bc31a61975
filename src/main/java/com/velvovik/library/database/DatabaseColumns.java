/*
 * Column names, content URIs, MIME types and integer codes that the library's content provider and
 * its callers share, all held as static constants. Each table's names sit in an interface, and a
 * matching class implements it so callers can reach both the column names and the table-specific
 * values through one type. AccountColumns and NetColumns also implement Android's BaseColumns,
 * which adds the standard _ID and _COUNT names. NetColumns also holds the transfer codes and a few
 * static helpers that classify a status number. The whole file is read-only data apart from the
 * SyncStatus enum and the two public non-final statics.
 */
package com.velvovik.library.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DatabaseColumns
{
	/**
	 * Each CONTENT_URI below joins this value into its string when its class is initialized, so
	 * reassigning AUTHORITY after that leaves the built URIs unchanged.
	 */
	public static String AUTHORITY = "com.velvovik.cloud";

	/**
	 * Column names for the account table; AccountColumns inherits them, so callers write
	 * AccountColumns.C_NAME.
	 */
	public interface IAccount
	{
		public static final String C_NAME="name";
		public static final String C_DOMAIN="domain";
		
	}
	
	public static final class AccountColumns implements IAccount, BaseColumns
	{
		public static final String TABLE_NAME = "account";
		
		public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
		
		/**
		 * These follow Android's cursor MIME convention: the dir form describes a result of many
		 * rows and the item form describes a single row.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netease.account";
		public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.netease.account";
		
		
	}
	
	/**
	 * Column names for transfer rows in the netinfo table, inherited by NetColumns; C_ACCOUNT_ID
	 * has the same string "account" as the account table's name.
	 */
	public interface INet
	{
		public static final String C_ACCOUNT_ID = "account";
		public static final String C_URI = "uri"; //下载链接 or 是否成功
		public static final String C_CREATE_DATELINE = "createdateline";
		/**
		 * "_data" is the column name Android's ContentProvider.openFileHelper reads a file path
		 * from.
		 */
		public static final String C_DATA = "_data"; //本地地址
		public static final String C_MIMETYPE = "mimetype";
		public static final String C_FILEHASH = "filehash";//Hash
		public static final String C_TYPE = "type"; //操作类型
		public static final String C_STATUS = "status"; //状态
        public static final String C_VISIBLE = "visible"; //是否可见
		public static final String C_MOUNTID = "mount_id";
		public static final String C_SYNC = "sync";
		public static final String C_TITLE = "title";
		public static final String C_TOTALBYTES = "total";
		public static final String C_CURRENTBYTES = "current";
		public static final String C_LASTMODIFY = "lastmodify";
		public static final String C_OPERATION = "operation";
		public static final String C_DATA_TYPE = "data_type";
		/** 文件在服务器上面的拷贝地址 */
		public static final String C_SERVER_PATH = "server_path";
        public static final String C_UPLOAD_SERVER = "upload_server";
        public static final String C_UPLOAD_SESSION = "upload_session";
        public static final String C_FILE_VERSION="file_version";

	}
	
	/**
	 * The netinfo table: its URI and MIME types, the integer codes kept in its rows, and static
	 * helpers that test a status number.
	 */
	public static final class NetColumns implements INet, BaseColumns
	{
		/**
		 * True only for STATUS_PENDING (1); for example, STATUS_RUNNING (3) or STATUS_CANCELED (6)
		 * gives false.
		 */
		public static boolean isStatusSuspended(int statusCode) 
		{
		    return (statusCode == STATUS_PENDING);
		}
		public static boolean isStatusCompleted(int statusCode) 
		{
		    return false;
		}
		/**
		 * Tests the half-open range 200 to 299: 200 and 299 give true, 199 and 300 give false.
		 */
		public static boolean isStatusSuccess(int statusCode)
		{ 
			return (statusCode >= 200 && statusCode < 300);
		}
		/**
		 * Tests 400 to 599: 404 and 500 give true, 600 gives false; codes such as 100 or 302 fall
		 * outside both this range and the success range.
		 */
		public static boolean isStatusError(int statusCode) 
		{
			return (statusCode >= 400 && statusCode < 600);
		}
		
		public static final String TABLE_NAME = "netinfo";
		
		public static Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
		
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netease.netinfo";
		public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.netease.netinfo";
		
		/**
		 * The two directions are 1 and 2, so a value of 0 matches neither.
		 */
		public static final int TYPE_DOWNLOAD=1;
		public static final int TYPE_UPLOAD=2;
		
		/**
		 * OPERATION_GALLERY (3) is the value the gallery image view passes when it asks for a
		 * download.
		 */
		public static final int OPERATION_NORMAL = 0;
		public static final int OPERATION_OPEN = 1;
		public static final int OPERATION_SHARE = 2;
		public static final int OPERATION_GALLERY = 3;
		/** 版本查看 */
		public static final int OPERATION_VERSION_VIEW = 4;
		
		/**
		 * Here 0 means visible and 1 means hidden, the reverse of the SYNC_ pair below, where 1
		 * means yes.
		 */
		public static final int VISIBLE_YES = 0;
		public static final int VISIBLE_NO = 1;
		
		/**
		 * Six distinct codes from 1 to 6; none of them is 0.
		 */
		public static final int STATUS_PENDING = 1;
		public static final int STATUS_COMPRESSING = 2;
		public static final int STATUS_RUNNING = 3;
		public static final int STATUS_SUCCESS = 4;
		public static final int STATUS_ERROR = 5;	
		public static final int STATUS_CANCELED = 6;
		
		public static final int SYNC_NO = 0;
		public static final int SYNC_YES = 1;
		
		public static final int DATA_TYPE_DOWNLOAD_STORAGE = 0;

		
		/**
		 * These two are 1 and 2 rather than a 0/1 pair, so a 0 matches neither constant.
		 */
		public static final int RUNNUNG_YES = 1;
		public static final int RUNNUNG_NO = 2;
	}
	
	/**
	 * Column names for album entries, given only as string constants.
	 */
	public interface IAlbumShow
	{
		public static final String C_ID="id";
		public static final String C_AVATAR="avatar";
		public static final String C_DATELINE="dateline";
		public static final String C_FILEHASH="filehash";
		public static final String C_SENDER="sender";
		public static final String C_SECRET="secret";
		public static final String C_PHONE="phone";
		public static final String C_UUIDHASH="uuidHash";
		public static final String C_RECEIVER="receiver";
		public static final String C_LIKE="like";
		public static final String C_REFER="refer";
		
	}
	
	/**
	 * C_CHAT_DATLINE_RECORD_ORG_ID has the same value "orgid" as IMember.C_MEMBER_ORG_ID and
	 * ICompare.C_MOUNTS_ORGID.
	 */
	public interface IChat
	{
		public static final String C_CHAT_TIME = "time";
		public static final String C_CHAT_TYPE = "type";
		public static final String C_CHAT_STAT = "stat";
		public static final String C_CHAT_SENDER = "sender";
		public static final String C_CHAT_CONTENT = "content";
		public static final String C_CHAT_METADATA = "metadata";
		public static final String  C_CHAT_DATLINE_RECORD_LASTDATELINE = "lastdateline";
		public static final String  C_CHAT_DATLINE_RECORD_ORG_ID = "orgid";
		public static final String  C_CHAT_DATLINE_RECORD_LASTMSG = "lastmessage";
		public static final String  C_CHAT_DATLINE_RECORD_GETMESSAGE_DATELINE = "getmessagedateline";
		
	}
	
	/**
	 * Column names for member rows.
	 */
	public interface IMember
	{
		public static final String C_MEMBER_UUID="uuid";
		public static final String C_MEMBER_MEMBER_NAME="membername";
		public static final String C_MEMBER_EMAIL="email";
		public static final String C_MEMBER_PHONE="phone";
		public static final String C_MEMBER_ISINVITED="invited";
		public static final String C_MEMBER_USERNAME="username";
		public static final String C_MEMBER_AVATAR="avatarurl";
		public static final String C_MEMBER_MEMBER_ID="memberid";
		public static final String C_MEMBER_ORG_ID="orgid";
		
	}
	
	/**
	 * Column names for confirm entries; C_TITLE shares the string "title" with INet.C_TITLE.
	 */
	public  interface IConfirm{
		public static final String C_UUID = "uuid";
        public static final String C_ENT_NAME="ent_name";
        public static final String C_TITLE = "title";
        public static final String C_START_TIME ="start_time";
        public static final String C_END_TIME = "end_time";
        public static final String C_ACTIVE_TIME="active_time";
        public static final String C_SEND_TIME="send_time";
        public static final String C_STOP_TIME="stop_time";
        public static final String C_SPONSOR ="sponsor";
        public static final String C_ENT_ID="ent_id";
        public static final String C_MEMBER_ID="member_id";
        public static final String C_CIRCLE_GROUP_ID="group_id";
        public static final String C_POSITION="position";
        public static final String C_POSITION_LATITUDE="latitude";
        public static final String C_POSITION_LONGITUDE="longitude";
        public static final String C_STYLE="style";
        public static final String C_HEAD="head";
        public static final String C_EVENT_STATE="event_state";
        public static final String C_CONTEXT="context";
        public static final String C_IS_MY_CREATE="is_my_create";
        public static final String C_IS_ATTEND="is_attend";
        public static final String C_ATTEND_NUM="attend_num";
        public static final String C_GROUP_NAME="group_name";
        public static final String C_PHONE="phone";
	}
	
	/**
	 * Column names for notification entries tied to confirm items.
	 */
	public  interface IConfrimNotifyInfo{
		public static final String C_MEMBER_ID="member_id";
		public static final String C_INFO_TYPE="info_type";
		public static final String C_NOTIFY_INFO_ID="notify_info_id";
        public static final String C_UUID="uuid";
		public static final String C_TIME="time";
		public static final String C_ACTION="action";
		public static final String C_ACTION_MEMBER_ID="action_member_id";
		public static final String C_ACTION_MEMBER_NAME="action_member_name";
		public static final String C_ACTION_MEMBER_AVATAR="action_member_avatar";
		public static final String C_PROPERTY="property";
		public static final String C_RENDER_CONTENT="render_content";
		public static final String C_URL="url";
        public static final String C_RENDER_TEXT="render_context";
	}
    /**
     * Column names for memorial entries.
     */
    public  interface IConfrimMemorial{
        public static final String C_UID="uid";
        public static final String C_TITLE = "title";
        public static final String C_TIME ="time";
        public static final String C_OVERDUE = "isOverdue";
        public static final String C_REPEAT = "repeat";
        public static final String C_REMIND = "isRemind";
    }
	
	/**
	 * Three groups of names, marked by the prefixes C_MOUNTS_, C_SYNC_ and C_VERSION_. Some values
	 * repeat across groups, for example "path" for C_SYNC_PATH and C_VERSION_PATH and "version"
	 * for C_SYNC_VERSION and C_VERSION_VERSION, so two groups cannot share one SQL table without a
	 * column name clash.
	 */
	public interface ICompare
	{

		public static final String C_MOUNTS_MOUNTID = "mountid ";
		public static final String C_MOUNTS_MEMBER_TYPE = "membertype";
		public static final String C_MOUNTS_NAME = "name";
		public static final String C_MOUNTS_ADD_DATELINE = "adddateline";
		public static final String C_MOUNTS_ORGNAME = "orgname ";
		public static final String C_MOUNTS_ORG_LOG_URL = "orglogurl";
		public static final String C_MOUNTS_ORG_DESCRIPTION = "orgdescription";
		public static final String C_MOUNTS_ORG_BAKCGROUND = "orgbackground";
		public static final String C_MOUNTS_ORG_FIND = "orgfind";
		public static final String C_MOUNTS_TOTAL = "total";
		public static final String C_MOUNTS_USE = "use";
		public static final String C_MOUNTS_ORG_TOTAL = "orgtotal";
		public static final String C_MOUNTS_ORG_USE = "orguse";
		public static final String C_MOUNTS_ORG_TYPE = "orgtype";
		public static final String C_MOUNTS_ORG_PROPERTY = "property";
		public static final String C_MOUNTS_ORGID ="orgid";
		
		
		public static final String C_SYNC_CREATORID="creatorid";
		public static final String C_SYNC_CREATORNAME="creatorname";
		public static final String C_SYNC_CREATORTIME="creatortime";
		public static final String C_SYNC_FILENAME="filename";
		public static final String C_SYNC_FILESIZE="filesize";
		public static final String C_SYNC_FILEHASH="filehash";
		public static final String C_SYNC_PARENT="parent";
		public static final String C_SYNC_LASTMEMBERID="lastid";
		public static final String C_SYNC_LASTMEMBERNAME="lastname";
		public static final String C_SYNC_LASTTIME="lasttime";
		public static final String C_SYNC_DISKVERSION="diskversion";
		public static final String C_SYNC_PATH="path";
		public static final String C_SYNC_TYPE="type";
		public static final String C_SYNC_DIR="dir";
		public static final String C_SYNC_LOCK="lock";
		public static final String C_SYNC_LOCKID="lockid";
		public static final String C_SYNC_LOCKMEMBERNAME="lockname";
		public static final String C_SYNC_LOCKTIME="locktime";
		public static final String C_SYNC_VERSION="version";
		public static final String C_SYNC_UUIDHASH="uuidhash";
		public static final String C_SYNC_PHOTO_DATELINE="photo_dateline";
		
		public static final String C_VERSION_PATH="path";
		public static final String C_VERSION_VERSION="version";
		public static final String C_VERSION_DATELINE="dateline";
		public static final String C_VERSION_SYNCTYPE="synctype";
		public static final String C_VERSION_ORG="org";
		public static final String C_VERSION_LOCAL="local";
		public static final String C_VERSION_CHANGEKEY="changekey";
		
		public static final String C_SYNC_STATUS="status";
		public static final String C_SYNC_FILE_URL="file_url";
	}
	
	/**
	 * Exposes the ICompare names through a class; unlike AccountColumns and NetColumns it does not
	 * implement BaseColumns, so it has no _ID.
	 */
	public static final class CompareColums implements ICompare
	{

	}
	
	/**
	 * Nine states; ordinal() follows this order and name() these spellings, so reordering or
	 * renaming changes them for any code that relies on them.
	 */
	public enum SyncStatus
	{
		UPLOADING,    
		ORG_FOLDER_CREATE,  
		DOWNLOADING,  
		NORMALLY, 	  
		SYNCED,       
		REMOTE,       
		DELETED,      
		DISKDELETE,   
		UUIDELETE  
	}
    /**
     * Column names for saved bank card entries.
     */
    public  interface SavedBanks{
        public static final String BANK_NAME="bank_name";
        public static final String BANK_CARD_NUM="num_bank_card";
        public static final String NAME_CARD_HOLDER="name_card_holder";
    }

}
