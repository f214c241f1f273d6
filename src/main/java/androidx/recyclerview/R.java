package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130903573;
        public static int fastScrollHorizontalThumbDrawable = 2130903574;
        public static int fastScrollHorizontalTrackDrawable = 2130903575;
        public static int fastScrollVerticalThumbDrawable = 2130903576;
        public static int fastScrollVerticalTrackDrawable = 2130903577;
        public static int layoutManager = 2130903881;
        public static int recyclerViewStyle = 2130904247;
        public static int reverseLayout = 2130904254;
        public static int spanCount = 2130904334;
        public static int stackFromEnd = 2130904411;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131099907;
        public static int fastscroll_margin = 2131099908;
        public static int fastscroll_minimum_range = 2131099909;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099917;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099918;
        public static int item_touch_helper_swipe_escape_velocity = 2131099919;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131232085;

        private id() {
        }
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = new int[0];

        private styleable() {
        }
    }
}
