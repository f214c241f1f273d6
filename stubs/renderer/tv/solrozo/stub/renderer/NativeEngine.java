// Stand-in for the renderer's native engine (librenderer): native objects keep their values here; decoders, lyrics, previewer, recorder and muxer do plain work.
package tv.solrozo.stub.renderer;

import android.graphics.Bitmap;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.ReflectJvmMapping;
import org.json.JSONArray;
import org.json.JSONObject;
import tv.solrozo.renderer.android.AVFrameCreator;
import tv.solrozo.renderer.android.Recorder;
import tv.solrozo.renderer.android.RecorderListener;
import tv.solrozo.renderer.base.argument.ArgumentSet;
import tv.solrozo.renderer.base.argument.Device;
import tv.solrozo.renderer.base.core.RenderContext;
import tv.solrozo.renderer.base.core.RendererWorkThread;
import tv.solrozo.renderer.base.core.TemplatePreviewer;
import tv.solrozo.renderer.library.json.Document;
import tv.solrozo.renderer.base.core.TemplatePreviewerDelegate;
import tv.solrozo.renderer.base.lyrics.JsonSong;
import tv.solrozo.renderer.base.lyrics.KrcSong;
import tv.solrozo.renderer.base.lyrics.Line;
import tv.solrozo.renderer.base.lyrics.Metadata;
import tv.solrozo.renderer.base.lyrics.Song;
import tv.solrozo.renderer.base.lyrics.Word;
import tv.solrozo.renderer.library.ecgl.AndroidSurface;
import tv.solrozo.renderer.library.video.AVFrame;
import tv.solrozo.renderer.library.video.AVRational;
import tv.solrozo.renderer.library.video.AVTime;
import tv.solrozo.renderer.library.video.AudioDecoder;
import tv.solrozo.renderer.library.video.AudioFormat;
import tv.solrozo.renderer.library.video.Muxer;
import tv.solrozo.renderer.library.video.MuxerAudioStream;
import tv.solrozo.renderer.library.video.MuxerDelegate;
import tv.solrozo.renderer.library.video.MuxerVideoStream;
import tv.solrozo.renderer.library.video.VideoDecoder;
import tv.solrozo.renderer.library.video.VideoFrame;
import tv.solrozo.renderer.renderer.mv.MVTemplatePreviewer;
import tv.solrozo.renderer.renderer.mv.MvRenderContext;
import tv.solrozo.renderer.renderer.mv.SongConfig;
import tv.solrozo.renderer.renderer.mv.UserConfig;
import tv.solrozo.renderer.renderer.mv.UserConfigSegment;
import tv.solrozo.renderer.renderer.mv.Layer;
import tv.solrozo.renderer.renderer.mv.Section;
import tv.solrozo.renderer.renderer.mv.Segment;
import tv.solrozo.renderer.renderer.mv.UserConfigFile;
import tv.solrozo.renderer.renderer.mv.UserConfigVideo;
import tv.solrozo.renderer.base.lyrics.LrcSong;

/**
 * Every native method of tv.solrozo.renderer lands in call(). Values set on a native object (setX, var
 * properties, init arguments) are kept per object and read back by getX; the classes the app's jobs use
 * get real behaviour below. FFmpeg constants keep FFmpeg's numbers.
 */
public final class NativeEngine {
    private NativeEngine() {}

    static final double FRAME_RATE = 25.0;
    private static final int S16 = 1, LAYOUT_MONO = 0x4, LAYOUT_STEREO = 0x3;
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Object, Map<String, Object>> objects = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<String, Object> state(Object self) {
        return objects.computeIfAbsent(self, k -> new ConcurrentHashMap<>());
    }

    static void put(Object self, String key, Object value) {
        if (value == null) state(self).remove(key); else state(self).put(key, value);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object self, String key, T fallback) {
        Object v = state(self).get(key);
        return v != null ? (T) v : fallback;
    }

    public static Object call(Class<?> cls, String name, Class<?> type, Object self, Object[] args) throws Throwable {
        Object result = dispatch(cls, name, type, self, args);
        return result == NULL ? null : result == null ? empty(type) : result;
    }

    private static Object dispatch(Class<?> cls, String name, Class<?> type, Object self, Object[] args) throws Throwable {
        switch (name) {
            case "createNativeObject": case "createNativeStruct": return handles.incrementAndGet();
            case "destroyNativeObject": case "destroyNativeStruct": case "destroyNativePointer":
            case "nativeRegisterClass": return null;
            case "isNull": return false;
            case "AV_CH_LAYOUT_MONO": return (long) LAYOUT_MONO;
            case "AV_CH_LAYOUT_STEREO": return (long) LAYOUT_STEREO;
            case "AV_SAMPLE_FMT_S16": return S16;
            case "AV_PIX_FMT_YUV420P": return 0;
            case "AV_PIX_FMT_RGBA": return 26;
            case "getMvFrameRate": return FRAME_RATE;
            case "parseFile": case "parseString": if (type == Document.class) {
                // Document.parseFile(path) / parseString(json): a document that keeps its source; its values stay generic.
                Object document = create(type);
                put(document, name.equals("parseFile") ? "path" : "json", args[0]);
                return document; }
                break;
            case "getVersion": if (self instanceof RenderContext.Companion) return "stand-in"; break;
            case "compare": if (args.length == 2 && args[0] instanceof AVTime) {
                return Double.compare(((AVTime) args[0]).getSeconds(), ((AVTime) args[1]).getSeconds()); }
                break;
            default: break;
        }
        Object handled = NOT_HANDLED;
        if (self instanceof RenderContext) handled = Contexts.call((RenderContext) self, name, args);
        else if (self instanceof TemplatePreviewer) handled = Previewers.call((TemplatePreviewer) self, name, args);
        else if (self instanceof RendererWorkThread) handled = WorkThreads.call((RendererWorkThread) self, name, args);
        else if (self instanceof Recorder) handled = Recorders.call((Recorder) self, name, args);
        else if (self instanceof VideoDecoder) handled = Decoders.video((VideoDecoder) self, name, args);
        else if (self instanceof AudioDecoder) handled = Decoders.audio((AudioDecoder) self, name, args);
        else if (self instanceof AudioFormat) handled = Decoders.format((AudioFormat) self, name, args);
        else if (self instanceof AVTime) handled = Decoders.time((AVTime) self, name, args);
        else if (self instanceof AVFrameCreator) handled = Muxers.creator((AVFrameCreator) self, name, args);
        else if (self instanceof Muxer) handled = Muxers.call((Muxer) self, name, args);
        else if (self instanceof Song) handled = Lyrics.song((Song) self, name, args);
        else if (self instanceof Line) handled = Lyrics.line((Line) self, name, args);
        else if (self instanceof Metadata) handled = Lyrics.metadata((Metadata) self, name, args);
        else if (self instanceof Device && name.equals("init")) handled = device((Device) self, (String) args[0]);
        else if (self instanceof AndroidSurface && (name.equals("init") || name.equals("updateSize"))) {
            // AndroidSurface.init(surface), AndroidGLDrawable.init(surface, width, height), updateSize(width, height)
            if (name.equals("init")) put(self, "surface", args[0]);
            if (args.length >= 2) { put(self, "width", args[args.length - 2]); put(self, "height", args[args.length - 1]); }
            return name.equals("init") ? self : null;
        }
        else if (name.equals("setStringValue")) { put(self, "value", new Device().init((String) args[0])); return null; }
        if (handled != NOT_HANDLED) return handled;
        return generic(cls, name, type, self, args);
    }

    /** NOT_HANDLED: no behaviour of its own, use generic(); NULL: a real null where null would become ""/0. */
    static final Object NOT_HANDLED = new Object(), NULL = new Object();

    /** setX stores, getX/isX reads back (or makes the object a read-only property holds), init keeps its arguments. */
    private static Object generic(Class<?> cls, String name, Class<?> type, Object self, Object[] args) throws Throwable {
        if (name.equals("init")) {
            for (int i = 0; i < args.length; i++) put(self, "init" + i, args[i]);
            return type.isInstance(self) ? self : null;
        }
        if (name.startsWith("set") && name.length() > 3 && args.length == 1) {
            put(self, key(name.substring(3)), args[0]);
            return null;
        }
        if (args.length == 0 && self != null && state(self).containsKey(name)) return state(self).get(name);
        String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
        if (property != null && !property.isEmpty() && args.length == 0 && self != null) {
            Object value = state(self).get(key(property));
            if (value == null && isNativeClass(type) && !returnsNullable(cls, name)) {
                value = create(type);
                put(self, key(property), value);
            }
            return value;
        }
        return null;
    }

    private static String key(String property) {
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    private static boolean isNativeClass(Class<?> type) {
        return type.getName().startsWith("tv.solrozo.renderer.") && !type.isInterface()
                && !java.lang.reflect.Modifier.isAbstract(type.getModifiers());
    }

    private static final Map<String, Boolean> nullable = new ConcurrentHashMap<>();

    /** Whether the Kotlin declaration of a getter (fun getX() or property x) returns a nullable type. */
    private static boolean returnsNullable(Class<?> cls, String name) {
        return nullable.computeIfAbsent(cls.getName() + "." + name, k -> {
            try {
                Method method = cls.getDeclaredMethod(name);
                KFunction<?> function = ReflectJvmMapping.getKotlinFunction(method);
                if (function != null) return function.getReturnType().isMarkedNullable();
                for (KProperty1<?, ?> p : KClasses.getDeclaredMemberProperties(JvmClassMappingKt.getKotlinClass(cls))) {
                    if (method.equals(ReflectJvmMapping.getJavaGetter(p))) return p.getReturnType().isMarkedNullable();
                }
            } catch (ReflectiveOperationException | RuntimeException | Error e) {
                return true;
            }
            return true;
        });
    }

    static <T> T create(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static Object empty(Class<?> type) {
        if (type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0.0;
        if (type == String.class) return "";
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        if (type == List.class) return new ArrayList<>();
        return null;
    }

    /** "cpu", "gpu" or "gpu:1". */
    private static Object device(Device self, String name) {
        String n = name == null ? "cpu" : name;
        put(self, "type", n.startsWith("gpu") ? Device.GPU : Device.CPU);
        put(self, "index", n.contains(":") ? Integer.parseInt(n.substring(n.indexOf(':') + 1).trim()) : 0);
        return self;
    }

    // ---------------------------------------------------------------- render context and previewer

    static final class Contexts {
        static Object call(RenderContext self, String name, Object[] args) {
            switch (name) {
                case "init": if (self instanceof MvRenderContext) { put(self, "argumentSet", args[0]); return self; } break;
                case "getFrameRate": return FRAME_RATE;
                case "getRenderWidth": case "getOutputWidth": return size(self, true);
                case "getRenderHeight": case "getOutputHeight": return size(self, false);
                case "hasError": return !get(self, "errorMessage", "").isEmpty();
                case "clearError": put(self, "errorMessage", null); return null;
                case "updateUserConfig":
                    if (args[0] instanceof UserConfig) put(self, "userConfig", args[0]);
                    if (self instanceof MvRenderContext) Layers.refresh(self);
                    return null;
                case "createMainLayerStrategy": Layers.build(self); return null;
                case "clearMainLayerStrategy": put(Layers.main(self), "segments", null); return null;
                case "updateUserSegmentConfig": Layers.updateSegment(self, (UserConfigSegment) args[0], (Integer) args[1]); return null;
                case "createTemplatePreviewer": {
                    TemplatePreviewer previewer = self instanceof MvRenderContext ? create(MVTemplatePreviewer.class) : new TemplatePreviewer();
                    return previewer.init(self);
                }
                case "getStrategyJson": case "toJsonString":
                    return new JSONObject(Map.of("frame_rate", FRAME_RATE, "frame_count", frameCount(self),
                            "width", size(self, true), "height", size(self, false))).toString();
                default: break;
            }
            return NOT_HANDLED;
        }

        static int size(RenderContext self, boolean width) {
            ArgumentSet arguments = get(self, "argumentSet", null);
            int value = arguments == null ? 0 : (width ? arguments.getWidth() : arguments.getHeight()).getValue();
            return value > 0 ? value : (width ? 720 : 1280);
        }

        /** Frames of the song's span (ms), or else of the segments' spans (s), at FRAME_RATE. */
        static int frameCount(RenderContext self) {
            UserConfig config = get(self, "userConfig", null);
            if (config == null) return 0;
            SongConfig song = config.getSongConfig();
            double seconds = 0;
            if (song != null) {
                int end = song.getEnd() >= 0 ? song.getEnd() : song.getDuration();
                seconds = Math.max(0, end - song.getStart()) / 1000.0;
            }
            if (seconds == 0) {
                for (UserConfigSegment segment : config.getSegments()) seconds += Math.max(0, segment.getEnd() - segment.getStart());
            }
            return (int) Math.round(seconds * FRAME_RATE);
        }

        /** First frame of each segment, by the segments' spans. */
        static int startFrame(RenderContext self, int segmentIndex) {
            UserConfig config = get(self, "userConfig", null);
            if (config == null) return 0;
            UserConfigSegment[] segments = config.getSegments();
            double seconds = 0;
            for (int i = 0; i < Math.min(segmentIndex, segments.length); i++) seconds += Math.max(0, segments[i].getEnd() - segments[i].getStart());
            return (int) Math.round(seconds * FRAME_RATE);
        }
    }

    /**
     * The MV context's main layer: one segment per lyric line of the song's span (the first from the span's start, the last
     * to its end), or one for the whole span in free style or without lines; each user file of a segment takes a section
     * (a video its trimmed length, a photo what is left) while the segment has frames left.
     */
    static final class Layers {
        static Layer main(RenderContext self) {
            Layer layer = get(self, "mainLayer", null);
            if (layer == null) { layer = create(Layer.class); put(self, "mainLayer", layer); }
            return layer;
        }

        static void build(RenderContext self) {
            UserConfig config = get(self, "userConfig", null);
            int total = Contexts.frameCount(self);
            List<Integer> starts = new ArrayList<>();
            List<Line> lines = new ArrayList<>();
            if (config != null && total > 0 && !config.getFreeStyle() && config.getSongConfig() != null) {
                SongConfig song = config.getSongConfig();
                int spanStart = song.getStart(), spanEnd = song.getEnd() >= 0 ? song.getEnd() : song.getDuration();
                Song parsed = song.getLyricsType() == SongConfig.LYRICS_TYPE_KRC ? new KrcSong()
                        : song.getLyricsType() == SongConfig.LYRICS_TYPE_JSON ? new JsonSong() : new LrcSong();
                try {
                    parsed.init(song.getLyricsPath(), null, song.getDuration(), song.getOffset()).parse();
                    for (Line line : parsed.getLines()) {
                        if (line.getString().trim().isEmpty() || line.getStart() < spanStart || line.getStart() >= spanEnd) continue;
                        starts.add(lines.isEmpty() ? 0 : (int) Math.round((line.getStart() - spanStart) / 1000.0 * FRAME_RATE));
                        lines.add(line);
                    }
                } catch (Exception e) {
                    lines.clear();
                    starts.clear();
                }
            }
            if (lines.isEmpty() && total > 0) { starts.add(0); lines.add(null); }
            Segment[] segments = new Segment[lines.size()];
            for (int i = 0; i < segments.length; i++) {
                Segment segment = create(Segment.class);
                int end = i + 1 < segments.length ? starts.get(i + 1) : total;
                put(segment, "start", starts.get(i));
                put(segment, "end", end);
                put(segment, "frameCount", end - starts.get(i));
                put(segment, "line", lines.get(i));
                segments[i] = segment;
            }
            put(main(self), "segments", segments);
            refresh(self);
        }

        static void refresh(RenderContext self) {
            Segment[] segments = get(main(self), "segments", new Segment[0]);
            UserConfig config = get(self, "userConfig", null);
            UserConfigSegment[] users = config == null ? new UserConfigSegment[0] : config.getSegments();
            for (int i = 0; i < segments.length; i++) sections(segments[i], i < users.length ? users[i] : null);
        }

        static void updateSegment(RenderContext self, UserConfigSegment user, int index) {
            UserConfig config = get(self, "userConfig", null);
            if (config != null && index < config.getSegments().length) config.getSegments()[index] = user;
            Segment[] segments = get(main(self), "segments", new Segment[0]);
            if (index < segments.length) sections(segments[index], user);
        }

        private static void sections(Segment segment, UserConfigSegment user) {
            int frames = get(segment, "frameCount", 0), used = 0;
            List<Section> sections = new ArrayList<>();
            for (UserConfigFile file : user == null ? new UserConfigFile[0] : user.getFiles()) {
                int length = frames - used;
                if (file instanceof UserConfigVideo) {
                    UserConfigVideo video = (UserConfigVideo) file;
                    double seconds = video.getEnd() > video.getStart() ? video.getEnd() - video.getStart() : video.getDuration();
                    length = Math.min(length, (int) Math.round(seconds * FRAME_RATE));
                }
                Section section = create(Section.class);
                put(section, "file", file);
                put(section, "frameCount", Math.max(0, length));
                put(section, "isAttached", length > 0);
                sections.add(section);
                used += Math.max(0, length);
            }
            put(segment, "userConfig", user);
            put(segment, "sections", sections.toArray(new Section[0]));
            put(segment, "leftFrameCount", Math.max(0, frames - used));
        }
    }

    static final class Previewers {
        static Object call(TemplatePreviewer self, String name, Object[] args) {
            RenderContext context = get(self, "context", null);
            switch (name) {
                case "init": put(self, "context", args[0]); return self;
                case "setup": {
                    put(self, "frameCount", Contexts.frameCount(context));
                    put(self, "frameIndex", 0);
                    TemplatePreviewerDelegate delegate = get(self, "delegate", null);
                    if (delegate != null) delegate.onReady(self);
                    return null;
                }
                case "setMute": case "mute": put(self, "muted", args[0]); return null;
                case "startAudio": case "resumeAudio": put(self, "audio", "playing"); return null;
                case "pauseAudio": put(self, "audio", "paused"); return null;
                case "stop": put(self, "audio", "stopped"); return null;
                case "destroy": state(self).clear(); return null;
                case "start": put(self, "frameIndex", args[args.length - 1]); return null;
                case "getStartFrameIndex": case "getStartFrameIndexAfterTransition":
                    return Contexts.startFrame(context, (Integer) args[0]);
                case "getSegmentFrameCount":
                    return Contexts.startFrame(context, (Integer) args[1] + 1) - Contexts.startFrame(context, (Integer) args[0]);
                case "nextVideoFramePrepared": return next(self) < get(self, "frameCount", 0);
                case "renderCurrentFrame": return draw(self, args[0], get(self, "frameIndex", 0));
                case "renderClearFrame": return draw(self, args[0], -1);
                case "renderNextVideoFrame": {
                    int next = next(self);
                    if (next >= get(self, "frameCount", 0)) return false;
                    put(self, "frameIndex", next);
                    return draw(self, args[0], next);
                }
                case "setVolume": put(self, "volume" + args[0], args[1]); return null;
                case "setRecordingVolume": put(self, "recordingVolume" + args[1], args[0]); return null;
                default: return NOT_HANDLED;
            }
        }

        private static int next(TemplatePreviewer self) {
            return get(self, "frameIndex", 0) + 1;
        }

        /** The drawable keeps the index of the frame last drawn on it (-1: cleared). */
        private static boolean draw(TemplatePreviewer self, Object drawable, int frameIndex) {
            if (drawable == null) return false;
            put(drawable, "frameIndex", frameIndex);
            return true;
        }
    }

    /** A thread that runs posted work in order; run() waits for its task. */
    static final class WorkThreads {
        static Object call(RendererWorkThread self, String name, Object[] args) throws InterruptedException {
            switch (name) {
                case "init": put(self, "name", args[1]); put(self, "context", args[0]); return self;
                case "setSurface": put(self, "surface", args[0]); return null;
                case "start": case "restart": worker(self).start(); return null;
                case "post": worker(self).post((Runnable) args[0]); return null;
                case "run": worker(self).run((Runnable) args[0]); return null;
                case "clear": worker(self).queue.clear(); return null;
                case "stop": case "exit": worker(self).exit(); return null;
                case "getWorkCount": return worker(self).count.get();
                default: return NOT_HANDLED;
            }
        }

        private static Worker worker(RendererWorkThread self) {
            synchronized (self) {
                Worker w = get(self, "worker", null);
                if (w == null) { w = new Worker(get(self, "name", "RendererWorkThread")); put(self, "worker", w); }
                return w;
            }
        }
    }

    static final class Worker implements Runnable {
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        final AtomicInteger count = new AtomicInteger();
        private final String name;
        private volatile Thread thread;

        Worker(String name) { this.name = name; }

        synchronized void start() {
            if (thread != null) return;
            thread = new Thread(this, name);
            thread.setDaemon(true);
            thread.start();
        }

        void post(Runnable task) {
            count.incrementAndGet();
            queue.add(task);
        }

        void run(Runnable task) throws InterruptedException {
            if (thread == null || Thread.currentThread() == thread) { task.run(); return; }
            Object done = new Object();
            boolean[] finished = {false};
            post(() -> {
                try { task.run(); } finally { synchronized (done) { finished[0] = true; done.notifyAll(); } }
            });
            synchronized (done) { while (!finished[0] && thread != null) done.wait(100); }
        }

        synchronized void exit() {
            Thread t = thread;
            thread = null;
            if (t != null) t.interrupt();
        }

        @Override
        public void run() {
            while (thread == Thread.currentThread()) {
                Runnable task;
                try { task = queue.take(); } catch (InterruptedException e) { return; }
                try { task.run(); } catch (RuntimeException e) { e.printStackTrace(); } finally { count.decrementAndGet(); }
            }
        }
    }

    // ---------------------------------------------------------------- recorder

    static final class Recorders {
        static Object call(Recorder self, String name, Object[] args) {
            switch (name) {
                case "init": put(self, "context", args[0]); return self;
                case "cancel": put(self, "cancelled", true); return null;
                case "start": {
                    Thread thread = new Thread(() -> record(self), "Recorder");
                    thread.setDaemon(true);
                    thread.start();
                    return null;
                }
                default: return NOT_HANDLED;
            }
        }

        /** Writes one black JPEG frame per frame of the context (and the song's PCM audio) to the output path. */
        private static void record(Recorder self) {
            RenderContext context = get(self, "context", null);
            RecorderListener listener = get(self, "listener", null);
            int status;
            try {
                ArgumentSet arguments = context.getArgumentSet();
                int width = Contexts.size(context, true), height = Contexts.size(context, false);
                int total = Contexts.frameCount(context);
                Media.Track audio = songAudio(context);
                Media.Writer writer = new Media.Writer(new File(arguments.getOutput().getValue()), width, height, FRAME_RATE,
                        audio != null ? audio.sampleRate : 0, audio != null ? audio.channels : 0);
                byte[] frame = Media.encodeJpeg(new int[width * height], width, height);
                int audioSample = audio != null ? startSample(context, audio) : 0;
                long audioFrames = 0;
                status = 0;
                for (int i = 0; i < total; i++) {
                    if (get(self, "cancelled", false)) { status = 2; break; }
                    writer.addVideo(frame);
                    while (audio != null && audioSample < audio.count() && audioFrames * FRAME_RATE < (long) (i + 1) * audio.sampleRate) {
                        audioFrames += audio.frames(audioSample);
                        writer.addAudio(audio.sample(audioSample++));
                    }
                    if (listener != null) listener.onRecordProgress(self, i + 1, total);
                }
                writer.close();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                status = 1;
            }
            if (listener != null) listener.onRecordFinished(self, status);
        }

        private static Media.Track songAudio(RenderContext context) throws IOException {
            UserConfig config = get(context, "userConfig", null);
            SongConfig song = config != null ? config.getSongConfig() : null;
            if (song == null || song.getAudioPath().isEmpty() || !new File(song.getAudioPath()).isFile()) return null;
            Media.Track track = Media.open(song.getAudioPath(), false);
            return track != null && Decoders.isPcm(track) ? track : null;
        }

        private static int startSample(RenderContext context, Media.Track audio) {
            SongConfig song = ((UserConfig) get(context, "userConfig", null)).getSongConfig();
            long frame = (long) song.getStart() * audio.sampleRate / 1000;
            int i = 0;
            while (i < audio.count() && audio.times[i] < frame) i++;
            return i;
        }
    }

    // ---------------------------------------------------------------- decoders

    static final class Decoders {
        static boolean isPcm(Media.Track t) {
            return (t.codec.equals("pcm") || t.codec.equals("sowt")) && t.bits == 16;
        }

        static Object video(VideoDecoder self, String name, Object[] args) throws IOException {
            Media.Track t = get(self, "track", null);
            int index = get(self, "index", 0);
            switch (name) {
                case "init": {
                    put(self, "filePath", args[0]);
                    put(self, "track", Media.open((String) args[0], true));
                    return self;
                }
                case "getWidth": return t != null ? t.width : 0;
                case "getHeight": return t != null ? t.height : 0;
                case "getDegree": return t != null ? (double) t.rotation : 0.0;
                case "getTimeBase": return rational(1, t != null ? t.timescale : 1);
                case "getVideoDuration": return time(t != null ? t.duration : 0, t != null ? t.timescale : 1);
                case "getSourceFrameRate": return t != null ? t.frameRate() : 0.0;
                case "getTargetFrameRate": return get(self, "targetFrameRate", t != null ? t.frameRate() : 0.0);
                case "getSourceFrameIndex": case "getTargetFrameIndex": return index;
                case "prepare": case "restart": case "reset": put(self, "index", 0); return null;
                case "stop": return null;
                case "isFinished": return t == null || index >= t.count();
                case "seek": seek(self, t, ((AVTime) args[0]).getSeconds()); return null;
                case "seekSecond": case "seekToClosestSync": seek(self, t, (Double) args[0]); return null;
                case "seekFrame": put(self, "index", Math.max(0, Math.min((Integer) args[0], t != null ? t.count() : 0))); return null;
                case "getNextFrame": {
                    if (t == null || index >= t.count()) return null;
                    put(self, "index", index + 1);
                    VideoFrame frame = new VideoFrame();
                    put(frame, "width", t.width);
                    put(frame, "height", t.height);
                    int[] size = new int[2];
                    int[] argb = Media.decodeJpeg(t.sample(index), size);
                    if (argb != null) {
                        put(frame, "argb", argb);
                        put(frame, "width", size[0]);
                        put(frame, "height", size[1]);
                        put(frame, "image", Bitmap.createBitmap(argb, size[0], size[1], Bitmap.Config.ARGB_8888));
                    }
                    return frame;
                }
                default: return NOT_HANDLED;
            }
        }

        private static void seek(Object self, Media.Track t, double seconds) {
            if (t == null) return;
            long ticks = (long) (seconds * t.timescale);
            int i = 0;
            while (i < t.count() && t.times[i] < ticks) i++;
            put(self, "index", i);
        }

        static Object audio(AudioDecoder self, String name, Object[] args) throws IOException {
            Media.Track t = get(self, "track", null);
            switch (name) {
                case "init": {
                    put(self, "filePath", args[0]);
                    t = Media.open((String) args[0], false);
                    put(self, "track", t);
                    if (t != null) {
                        put(self, "inFormat", new AudioFormat().init(S16, t.sampleRate, layout(t.channels)));
                        put(self, "outFormat", new AudioFormat().init(S16, t.sampleRate, layout(t.channels)));
                    }
                    return self;
                }
                case "getAudioDuration": return time(t != null ? t.duration : 0, t != null ? t.timescale : 1);
                case "prepare": case "restart": case "reset": put(self, "index", 0); return null;
                case "stop": return null;
                case "seek": seek(self, t, args[0] instanceof AVTime ? ((AVTime) args[0]).getSeconds() : (Double) args[0]); return null;
                case "getNextAVFrame": {
                    int index = get(self, "index", 0);
                    if (t == null || !isPcm(t) || index >= t.count()) return null;
                    put(self, "index", index + 1);
                    AudioFormat out = get(self, "outFormat", null);
                    int rate = out.getSampleRate() > 0 ? out.getSampleRate() : t.sampleRate;
                    int channels = out.getChannelCount() > 0 ? out.getChannelCount() : t.channels;
                    short[] samples = convert(t, t.sample(index), rate, channels);
                    AVFrame frame = new AVFrame();
                    put(frame, "pcm", samples);
                    put(frame, "sampleCount", samples.length / channels);
                    return frame;
                }
                case "readMetadata": {
                    if (t == null) return null;
                    put(self, "title", t.tags.get("INAM"));
                    put(self, "artist", t.tags.get("IART"));
                    put(self, "album", t.tags.get("IPRD"));
                    return null;
                }
                default: return NOT_HANDLED;
            }
        }

        static long layout(int channels) {
            return channels == 1 ? LAYOUT_MONO : LAYOUT_STEREO;
        }

        /** 16-bit PCM to the out rate (nearest sample) and channel count (mono mixed or copied). */
        private static short[] convert(Media.Track t, byte[] data, int rate, int channels) {
            ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int frames = data.length / (2 * t.channels);
            int outFrames = (int) ((long) frames * rate / t.sampleRate);
            short[] out = new short[outFrames * channels];
            for (int i = 0; i < outFrames; i++) {
                int src = (int) ((long) i * t.sampleRate / rate) * t.channels;
                for (int c = 0; c < channels; c++) {
                    int value;
                    if (channels == 1 && t.channels > 1) value = (in.getShort(2 * src) + in.getShort(2 * src + 2)) / 2;
                    else value = in.getShort(2 * (src + Math.min(c, t.channels - 1)));
                    out[i * channels + c] = (short) value;
                }
            }
            return out;
        }

        static Object format(AudioFormat self, String name, Object[] args) {
            switch (name) {
                case "init":
                    put(self, "sampleFormat", args[0]);
                    put(self, "sampleRate", args[1]);
                    put(self, "channelLayout", args[2]);
                    return self;
                case "setChannelLayout": put(self, "channelLayout", args[0]); put(self, "channelCount", null); return null;
                case "getChannelCount": return get(self, "channelCount", Long.bitCount(get(self, "channelLayout", 0L)));
                case "getBytesPerSample": return 2;
                case "isPlanner": return false;
                case "isSameFormat": {
                    AudioFormat other = (AudioFormat) args[0];
                    return self.getSampleFormat() == other.getSampleFormat() && self.getSampleRate() == other.getSampleRate()
                            && self.getChannelCount() == other.getChannelCount();
                }
                default: return NOT_HANDLED;
            }
        }

        static Object time(AVTime self, String name, Object[] args) {
            switch (name) {
                case "init": put(self, "time", args[0]); put(self, "timeBase", args[1]); return self;
                case "getSeconds": {
                    AVRational base = get(self, "timeBase", null);
                    return base == null || base.getDen() == 0 ? 0.0 : (double) get(self, "time", 0L) * base.getNum() / base.getDen();
                }
                case "setSeconds": {
                    AVRational base = get(self, "timeBase", null);
                    if (base == null) { base = rational(1, 1000000); put(self, "timeBase", base); }
                    put(self, "time", (long) ((Double) args[0] * base.getDen() / Math.max(1, base.getNum())));
                    return null;
                }
                case "convertTime": {
                    AVRational base = (AVRational) args[0];
                    return time((long) (self.getSeconds() * base.getDen() / Math.max(1, base.getNum())), base.getDen());
                }
                default: return NOT_HANDLED;
            }
        }

        static AVRational rational(int num, int den) {
            AVRational r = new AVRational();
            r.setNum(num);
            r.setDen(den);
            return r;
        }

        static AVTime time(long ticks, int timescale) {
            return new AVTime().init(ticks, rational(1, timescale));
        }
    }

    // ---------------------------------------------------------------- transcoding

    static final class Muxers {
        static Object creator(AVFrameCreator self, String name, Object[] args) {
            switch (name) {
                case "init":
                    put(self, "width", args[1]);
                    put(self, "height", args[2]);
                    put(self, "rotation", args[3]);
                    return self;
                case "setup": case "destroy": return null;
                case "create": {
                    VideoFrame frame = (VideoFrame) args[0];
                    int width = get(self, "width", 0), height = get(self, "height", 0);
                    int[] argb = get(frame, "argb", null);
                    int[] pixels = argb == null ? new int[width * height] : Media.transform(argb, frame.getWidth(), frame.getHeight(),
                            width, height, get(self, "rotation", 0));
                    AVFrame out = new AVFrame();
                    put(out, "jpeg", Media.encodeJpeg(pixels, width, height));
                    return out;
                }
                default: return NOT_HANDLED;
            }
        }

        static Object call(Muxer self, String name, Object[] args) throws Exception {
            switch (name) {
                case "init": put(self, "filePath", args[0]); return self;
                case "addVideoStream": put(self, "videoStream", args[0]); return null;
                case "addAudioStream": put(self, "audioStream", args[0]); return null;
                case "prepare": return null;
                case "start": mux(self); return null;
                default: return NOT_HANDLED;
            }
        }

        /** Pulls video and audio frames from the delegate in time order until both end, then writes the file. */
        private static void mux(Muxer self) throws Exception {
            MuxerDelegate delegate = get(self, "delegate", null);
            MuxerVideoStream video = get(self, "videoStream", null);
            MuxerAudioStream audio = get(self, "audioStream", null);
            double frameRate = video != null && get(video, "frameRate", 0) > 0 ? get(video, "frameRate", 0) : FRAME_RATE;
            AudioFormat format = audio != null ? audio.getInFormat() : null;
            int rate = format != null ? format.getSampleRate() : 0, channels = format != null ? format.getChannelCount() : 0;
            Media.Writer writer = new Media.Writer(new File((String) get(self, "filePath", "")),
                    video != null ? get(video, "width", 0) : 0, video != null ? get(video, "height", 0) : 0, frameRate, rate, channels);
            boolean videoDone = video == null || delegate == null, audioDone = audio == null || delegate == null || rate == 0;
            long videoFrames = 0, audioFrames = 0;
            while (!videoDone || !audioDone) {
                if (!videoDone && (audioDone || videoFrames / frameRate <= (double) audioFrames / rate)) {
                    AVFrame frame = delegate.getVideoAVFrame(self);
                    byte[] jpeg = frame != null ? get(frame, "jpeg", null) : null;
                    if (jpeg == null) { videoDone = true; continue; }
                    writer.addVideo(jpeg);
                    videoFrames++;
                } else {
                    AVFrame frame = delegate.getAudioAVFrame(self);
                    short[] pcm = frame != null ? get(frame, "pcm", null) : null;
                    if (pcm == null) { audioDone = true; continue; }
                    ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
                    bytes.asShortBuffer().put(pcm);
                    writer.addAudio(bytes.array());
                    audioFrames += pcm.length / Math.max(1, channels);
                }
            }
            writer.close();
            if (delegate != null) delegate.didFinish(self);
        }
    }

    // ---------------------------------------------------------------- lyrics

    static final class Lyrics {
        private static final Pattern TAG = Pattern.compile("^\\[([A-Za-z]+):(.*)]$");
        private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
        private static final Pattern KRC_LINE = Pattern.compile("^\\[(\\d+),(\\d+)](.*)$");
        private static final Pattern KRC_WORD = Pattern.compile("<(\\d+),(\\d+),\\d+>([^<]*)");

        static Object song(Song self, String name, Object[] args) throws Exception {
            switch (name) {
                case "init":
                    put(self, "filePath", args[0]);
                    put(self, "segmentationFilePath", args[1]);
                    put(self, "duration", args[2]);
                    put(self, "offset", args[3]);
                    return self;
                case "parse": parse(self); return null;
                case "getLine": {
                    int time = (Integer) args[0];
                    for (Line line : lines(self)) if (time >= line.getStart() && time < line.getStart() + line.getDuration()) return line;
                    return null;
                }
                case "getLastLine": {
                    Line last = null;
                    for (Line line : lines(self)) if (line.getStart() <= (Integer) args[0]) last = line;
                    return last;
                }
                default: return NOT_HANDLED;
            }
        }

        private static Line[] lines(Song self) {
            return get(self, "lines", new Line[0]);
        }

        /** LRC: [mm:ss.xx]text; KRC: [start,duration]<offset,duration,0>word...; JSON: [{start, duration, text, words?}]. */
        private static void parse(Song self) throws Exception {
            String text = new String(Files.readAllBytes(new File((String) get(self, "filePath", "")).toPath()), StandardCharsets.UTF_8)
                    .replace("\uFEFF", "");
            Metadata metadata = new Metadata().init();
            put(self, "metadata", metadata);
            int offset = get(self, "offset", 0);
            List<Line> lines = new ArrayList<>();
            if (self instanceof JsonSong) {
                String trimmed = text.trim();
                JSONArray items = trimmed.startsWith("[") ? new JSONArray(trimmed)
                        : new JSONObject(trimmed).optJSONArray(new JSONObject(trimmed).has("lines") ? "lines" : "lyrics");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Line line = line(item.getInt("start") + offset, item.optInt("duration", -1), item.optString("text", item.optString("string")));
                    JSONArray words = item.optJSONArray("words");
                    if (words != null) {
                        List<Word> list = new ArrayList<>();
                        for (int j = 0; j < words.length(); j++) {
                            JSONObject w = words.getJSONObject(j);
                            addWords(list, w.optString("text", w.optString("character")), w.getInt("start") + offset, w.getInt("duration"));
                        }
                        line.setWords(list.toArray(new Word[0]));
                    }
                    lines.add(line);
                }
            } else {
                int tagOffset = 0;
                for (String raw : text.split("\\r?\\n")) {
                    String row = raw.trim();
                    Matcher tag = TAG.matcher(row);
                    Matcher krc = KRC_LINE.matcher(row);
                    Matcher lrc = LRC_TIME.matcher(row);
                    if (tag.matches()) {
                        metadata.add(tag.group(1), tag.group(2));
                        if (tag.group(1).equals("offset")) tagOffset = parseInt(tag.group(2).trim());
                    } else if (self instanceof KrcSong && krc.matches()) {
                        int start = Integer.parseInt(krc.group(1)) + offset - tagOffset;
                        Matcher word = KRC_WORD.matcher(krc.group(3));
                        StringBuilder string = new StringBuilder();
                        List<Word> words = new ArrayList<>();
                        while (word.find()) {
                            string.append(word.group(3));
                            addWords(words, word.group(3), start + Integer.parseInt(word.group(1)), Integer.parseInt(word.group(2)));
                        }
                        Line line = line(start, Integer.parseInt(krc.group(2)), string.length() > 0 ? string.toString() : krc.group(3));
                        if (!words.isEmpty()) line.setWords(words.toArray(new Word[0]));
                        lines.add(line);
                    } else if (lrc.lookingAt()) {
                        List<Integer> times = new ArrayList<>();
                        int end = 0;
                        lrc.reset();
                        while (lrc.find() && lrc.start() == end) {
                            String fraction = lrc.group(3) == null ? "0" : (lrc.group(3) + "00").substring(0, 3);
                            times.add((Integer.parseInt(lrc.group(1)) * 60 + Integer.parseInt(lrc.group(2))) * 1000
                                    + Integer.parseInt(fraction) + offset - tagOffset);
                            end = lrc.end();
                        }
                        for (int time : times) lines.add(line(time, -1, row.substring(end)));
                    }
                }
            }
            lines.sort((a, b) -> Integer.compare(a.getStart(), b.getStart()));
            int songDuration = get(self, "duration", 0);
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                if (line.getDuration() < 0) {
                    int end = i + 1 < lines.size() ? lines.get(i + 1).getStart() : Math.max(songDuration, line.getStart());
                    line.setDuration(end - line.getStart());
                }
                if (line.getWords().length == 0) {
                    List<Word> words = new ArrayList<>();
                    addWords(words, line.getString(), line.getStart(), line.getDuration());
                    line.setWords(words.toArray(new Word[0]));
                }
            }
            if (songDuration <= 0 && !lines.isEmpty()) {
                Line last = lines.get(lines.size() - 1);
                put(self, "duration", last.getStart() + last.getDuration());
            }
            put(self, "lines", lines.toArray(new Line[0]));
        }

        private static int parseInt(String s) {
            try { return Integer.parseInt(s.replace("+", "")); } catch (NumberFormatException e) { return 0; }
        }

        private static Line line(int start, int duration, String string) {
            Line line = new Line().init();
            line.setStart(start);
            line.setDuration(duration);
            line.setString(string);
            return line;
        }

        /** One Word per character; the span is shared out evenly. */
        private static void addWords(List<Word> words, String text, int start, int duration) {
            int n = text.length();
            for (int i = 0; i < n; i++) {
                Word word = new Word().init(text.charAt(i));
                word.setCharacter(text.charAt(i));
                word.setStart(start + duration * i / n);
                word.setDuration(duration * (i + 1) / n - duration * i / n);
                words.add(word);
            }
        }

        static Object line(Line self, String name, Object[] args) {
            switch (name) {
                case "getProgress": {
                    int time = (Integer) args[0];
                    return self.getDuration() <= 0 ? (time >= self.getStart() ? 1.0 : 0.0)
                            : Math.max(0.0, Math.min(1.0, (double) (time - self.getStart()) / self.getDuration()));
                }
                case "getWordProgress": {
                    int time = (Integer) args[0];
                    Word[] words = self.getWords();
                    if (words.length == 0) return self.getProgress(time);
                    double done = 0;
                    for (Word w : words) {
                        if (w == null) continue;
                        done += w.getDuration() <= 0 ? (time >= w.getStart() ? 1 : 0)
                                : Math.max(0.0, Math.min(1.0, (double) (time - w.getStart()) / w.getDuration()));
                    }
                    return done / words.length;
                }
                case "hasPrefix": return self.getString().startsWith((String) args[0]);
                default: return NOT_HANDLED;
            }
        }

        static Object metadata(Metadata self, String name, Object[] args) {
            Map<String, String> values = get(self, "values", null);
            if (values == null) { values = Collections.synchronizedMap(new LinkedHashMap<>()); put(self, "values", values); }
            switch (name) {
                case "init": return self;
                case "add": values.put((String) args[0], (String) args[1]); return null;
                case "getMetadata": return values.containsKey(args[0]) ? values.get(args[0]) : NULL;
                case "getKeys": return values.keySet().toArray(new String[0]);
                case "getBy": return values.getOrDefault("by", "");
                case "getAlbum": return values.getOrDefault("al", "");
                case "getArtist": return values.getOrDefault("ar", "");
                case "getTitle": return values.getOrDefault("ti", "");
                case "getOffset": return parseInt(values.getOrDefault("offset", "0").trim());
                default: return NOT_HANDLED;
            }
        }
    }
}
