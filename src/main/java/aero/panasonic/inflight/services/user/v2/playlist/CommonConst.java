/*
 * Defines string constants for the playlist code's JSON messages, grouped into nested classes by
 * role: message keys, type values, method names, argument keys, queue operations, attribute keys
 * and attribute values. The outer class is package-private, so only this package can reach the
 * constants. Every member is a compile-time String constant, so the compiler copies each value
 * into the classes that use it, and changing one means rebuilding those classes too. The nested
 * classes are inner (non-static) classes, which under older Java rules may hold static members
 * only when they are constants like these.
 */
package aero.panasonic.inflight.services.user.v2.playlist;

/**
 * This class store the common constants used for the playlist functionality
 */

class CommonConst {

    //----------------------------------------------------------------------------------------------------
    //JSON Schema, JSON key
    //----------------------------------------------------------------------------------------------------
    public class JsonKey {
        /*Json version*/
        public static final String VERSION_VALUE = "2.0";
        /**
         * This is the key name, while VERSION_VALUE above holds a value string; the two are
         * separate constants and cannot stand in for each other.
         */
        public static final String VERSION = "version";

        /*Json type*/
        public static final String TYPE = "type";

        /*Json method name*/
        public static final String METHOD_NAME = "methodname";

        //JSON request ID
        public static final String REQUEST_ID = "request_id";

        /*Json arguments*/
        public static final String ARGS = "args";

        //property sync
        public static final String SEAT_FAVORITES_LIST = "seat_favorites_list";
    }

    //----------------------------------------------------------------------------------------------------
    //JSON's type value
    //----------------------------------------------------------------------------------------------------
    public class Type {
        /**
         * Each value keeps its full slash-separated text, so any match against these constants has
         * to use the whole string, prefix included.
         */
        public static final String RESPONSE = "jsonwsp/response"; //incoming response
        public static final String PROPERTY_SYNC = "jsonwsp/propertySync"; //Incoming property sync
    }

    //----------------------------------------------------------------------------------------------------
    //JSON's method name
    //----------------------------------------------------------------------------------------------------
    public class MethodName {
        /**
         * This holds the same text, "methodname", as JsonKey.METHOD_NAME; it is a key, not a
         * method name like the rest of this class.
         */
        public static final String METHOD_NAME = "methodname";
        public static final String METHOD_VOLUME_SET = "volumeSet"; // audio
        public static final String METHOD_VOLUME_STEP = "volumeStep"; // audio
        public static final String METHOD_GET_PROPERTY = "getProperty"; // property
        public static final String METHOD_SET_PROPERTY = "setProperty"; // property
        public static final String METHOD_LAUNCH_MEDIA = "launchMedia"; // content control
        public static final String METHOD_CONTROL_MEDIA = "controlMedia"; // content control
        public static final String METHOD_CONTROL_FAVORITES_LIST = "controlFavoritesList"; // content control
        public static final String METHOD_CONTROL_MEDIA_QUEUE = "controlMediaQueue"; // content control
        /**
         * The pairing group has five names; initiatePair and unpair have their own error keys in
         * Args, but pairingGuiAction's error key is pairing_gui_action_error, so the texts do not
         * follow one pattern.
         */
        public static final String METHOD_INIT_PAIR = "initiatePair"; //Pairing
        public static final String METHOD_UNPAIR = "unpair"; //Pairing
        public static final String METHOD_PAIRING_GUI_ACTION = "pairingGuiAction"; //Pairing
        public static final String METHOD_PAIR_EVENT = "pairEvent"; //Pairing
        public static final String METHOD_PAIRING_GUI_DSIPLAY = "pairingGuiDisplay"; //Pairing
        public static final String METHOD_MEDIA_QUEUE_EVENT = "mediaQueueEvent"; // media queue
    }

    //----------------------------------------------------------------------------------------------------
    //JSON args
    //----------------------------------------------------------------------------------------------------
    public class Args {
        /*common */
        public static final String IDENTIFIER = "identifier";
        /**
         * VALUE and VALUE_ARGS, like OPERATION and OPERATION_ARGS, differ only by the _args
         * suffix, so an easy mix-up gives a different key.
         */
        public static final String VALUE = "value";
        public static final String VALUE_ARGS = "value_args";
        public static final String OPERATION = "operation";
        public static final String OPERATION_ARGS = "operation_args";
        /**
         * This is the same string as AttributeKey.PAYLOAD, so either constant yields the key
         * "payload".
         */
        public static final String PAYLOAD = "payload";

        /*for volumeSet */
        public static final String TARGET = "target";

        /*for volumeStep */
        public static final String STEP = "step";
        /**
         * These two strings are all lower case, unlike camel-case neighbours such as seekTo, so
         * each string must be copied exactly rather than derived from its field name.
         */
        public static final String STEPFORWARD = "stepforward";
        public static final String STEPBACKWARD = "stepbackward";

        /*controlMedia*/
        public static final String CONTENTTYPE = "contentType";
        /**
         * The key naming is mixed here: parent_media_uri is snake case, while contentType and
         * elapsedTime are camel case.
         */
        public static final String PARENT_MEDIA_URI = "parent_media_uri";
        public static final String ELAPSEDTIME = "elapsedTime";
        public static final String PLAY = "play";
        public static final String PAUSE = "pause";
        public static final String STOP = "stop";
        public static final String SEEKTO = "seekTo";

        /*controlFavoritesList*/
        public static final String CID = "categoryId";
        /**
         * NAME sits beside CID, whose field name does not match its string "categoryId"; read the
         * string, not the field name.
         */
        public static final String NAME = "name";

        //control media queue
        public static final String SOUNDTRACK = "soundtrack_code";
        /**
         * Both strings end in _code, which their field names leave out.
         */
        public static final String SUBTITLE = "subtitle_code";


        /**
         * These texts begin with setQueueDefault and so differ from
         * Operation.SET_DEFAULT_SOUNDTRACK and SET_DEFAULT_SUBTITLE, which are
         * "setDefaultSoundtrack" and "setDefaultSubtitle"; the pairs are not interchangeable.
         */
        public static final String SETSOUNDTRACK = "setQueueDefaultSoundtrack";
        public static final String SETSUBTITLE = "setQueueDefaultSubtitle";

        public static final String REMOTE_MEDIA_QUEUE = "remote_media_queue";
        public static final String NOW_PLAYLING = "now_playing";
        public static final String NEXT = "next";
        public static final String PREV = "previous";

        /**
         * pairing
         */
        public static final String PAIR_STATUS = "pair_status";
        /**
         * The pairing status keys and the three error keys are separate strings, one per method
         * result, with no shared prefix to match on.
         */
        public static final String PAIR_STATUS_CHANGED = "pair_status_changed";
        public static final String PAIR_ERROR = "pair_error";
        public static final String UNPAIR_ERROR = "unpair_error";
        public static final String PAIR_GUI_ACTION_ERROR = "pairing_gui_action_error";

        /**
         * This class is nested two levels deep, so its constants are reached as
         * CommonConst.Args.OperationValue.
         */
        public class OperationValue {
            public static final String SHOW_PASSCODE_SCREEN = "show_passcode_screen";
            public static final String SHOW_CONFIRMATION_REQUIRED_SCREEN = "show_confirmation_required_screen";
            public static final String SHOW_PAIR_COMPLETED_SCREEN = "show_pair_completed_screen";
            public static final String SHOW_UNPAIR_COMPLETED_SCREEN = "show_unpair_completed_screen";
        }
    }

    /**
     * Operation is a sibling of Args, not part of it; its values are camel case, while the
     * AttributeKey keys below are snake case.
     */
    public class Operation {
        //MediaQueueController operations
        public static final String LOAD_ITEMS = "loadItems";
        public static final String ADD_ITEMS = "addItems";
        public static final String REMOVE_ITEMS = "removeItems";
        public static final String CLEAR_ITEMS = "clearItems";
        public static final String JUMP_TO_NEXT = "jumpToNext";
        public static final String JUMP_TO_PREVIOUS = "jumpToPrevious";
        public static final String JUMP_TO_INDEX = "jumpToIndex";
        public static final String SET_SHUFFLE_MODE = "setShuffleMode";
        public static final String SET_REPEAT_MODE = "setRepeatMode";
        public static final String PLAY_QUEUE = "playQueue";
        public static final String PAUSE_QUEUE = "pauseQueue";
        public static final String STOP_QUEUE = "stopQueue";
        public static final String SET_DEFAULT_SOUNDTRACK = "setDefaultSoundtrack";
        public static final String SET_DEFAULT_SUBTITLE = "setDefaultSubtitle";
    }

    public class AttributeKey {
        public static final String SOURCE = "source";
        public static final String CODE = "code";
        public static final String ITEMS = "items";
        public static final String IDS = "ids";
        public static final String INDEX = "index";
        /**
         * START_INDEX and START_OFFSET are distinct keys, with texts "start_index" and
         * "start_offset".
         */
        public static final String START_INDEX = "start_index";
        public static final String COUNT = "count";
        public static final String START_OFFSET = "start_offset";
        public static final String CURRENT_INDEX = "current_index";
        public static final String SHUFFLE_MODE = "shuffle_mode";
        public static final String REPEAT_MODE = "repeat_mode";
        public static final String LAST_UPDATED = "last_updated";
        public static final String STATE = "state";
        public static final String DATA = "data";
        public static final String PAYLOAD = "payload";
        public static final String AUTOPLAY = "autoplay";
        public static final String PLAYBACK_STATE = "playback_state";
        public static final String DIRECTION = "direction";
        public static final String HAS_NEXT = "has_next";
        public static final String HAS_PREV = "has_previous";
        /**
         * As in Args, the field names leave out the _code suffix that the strings carry, for
         * example "default_subtitle_code".
         */
        public static final String DEFAULT_SUBTITLE = "default_subtitle_code";
        public static final String DEFAULT_SOUNDTRACK = "default_soundtrack_code";
        public static final String MODE = "mode";
    }


    /**
     * This class mixes three kinds of value: direction values, queue change names, and one player
     * id.
     */
    public class AttributeValue {
        public static final String DIRECTION_UNDEFINED = "undefined";
        public static final String DIRECTION_START = "start";
        public static final String DIRECTION_END = "end";

        /**
         * All eight change names share the queue_ prefix and the _changed suffix.
         */
        public static final String QUEUE_ITEMS_CHANGED = "queue_items_changed";
        public static final String QUEUE_INDEX_CHANGED = "queue_index_changed";
        public static final String QUEUE_PLAYBACK_STATE_CHANGED = "queue_playback_state_changed";
        public static final String QUEUE_HAS_NEXT_PREVIOUS_CHANGED = "queue_has_next_previous_changed";
        public static final String QUEUE_SHUFFLE_MODE_CHANGED = "queue_shuffle_mode_changed";
        public static final String QUEUE_REPEAT_MODE_CHANGED = "queue_repeat_mode_changed";
        public static final String QUEUE_SOUNDTRACK_CHANGED = "queue_soundtrack_changed";
        public static final String QUEUE_SUBTITLE_CHANGED = "queue_subtitle_changed";

        /**
         * Unlike every other value here, this string is capitalised camel text,
         * "MediaQueuePlayer".
         */
        public static final String PLAYERID_MEDIAQUEUEPALYER = "MediaQueuePlayer";
    }

}
