/*
 * Builds the full game detail model from one JSON object. It reads scalar fields, string and
 * integer lists, nested GameCompatibility, DownloadLinks and EditorComment objects, other games by
 * the same developer, videos and description groups. parseJson also derives gameVidPics, a
 * combined media list with every video that has a thumbnail first and then every description
 * picture, so videos and gameDescs must be parsed before that step. getJSONObject and toString
 * write back most fields but not status, videos, gameDescs, gameVidPics, relativeUrl or
 * titleImageUrl, so JSON produced here does not carry them.
 */
package com.ixtatec.assistant.crack.entity;

import android.text.TextUtils;

import com.ixtatec.assistant.crack.entity.GameDesc.ContentEntity;
import com.ixtatec.assistant.plugin.entity.AbstractEntity;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetail extends AbstractEntity implements Serializable {
    /**
     * Holds the simple class name, GameDetail.
     */
    public static final String GAME_DETAIL = GameDetail.class.getSimpleName();

    public static final String NAME = "name";
    public static final String GAME_ID = "gameId";
    public static final String ICON_URL = "iconUrl";
    public static final String LANGUAGE = "language";
    public static final String CATEGORY = "category";
    public static final String FILE_SIZE = "fileSize";
    public static final String DOWNLOAD_COUNT = "downloadCount";
    public static final String SUBTITLE = "subTitle";
    public static final String PKG_NAME = "pkgName";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";
    public static final String UPDATE_TIME = "updateTime";
    public static final String DEVELOPER = "developer";
    public static final String DEVELOPER_ID = "developerId";
    public static final String COMPATIBILITY = "compatibility";
    public static final String DOWNLOAD_TYPE = "downloadType";
    public static final String DOWNLOAD_LINKS = "downloadLinks";
    public static final String EDITOR_COMMENT = "editorComment";
    public static final String SCREENSHOT_URLS = "screenshotUrls";
    public static final String COLOR_LABELS = "colorLabels";
    public static final String DESC = "desc";
    public static final String DESC_HTML = "descHtml";
    public static final String SOURCE = "source";
    public static final String DEVELOPER_OTHER_GAMES = "developerOtherGames";
    public static final String COMMENT_URL = "commentUrl";
    public static final String MIN_SDK = "minSdk";
    public static final String VERCODE_BY_GG = "vercodeByGg";
    public static final String GPU_VENDER = "gpuVendor";
    public static final String VIDEOS = "videos";
    public static final String GAME_DESC = "gameDesc";
    public static final String STATUS = "status";
    /**
     * These are the values for status. optInt defaults to 0, so JSON without a status key parses
     * as GAME_STATUS_NORMAL.
     */
    public static final int GAME_STATUS_NORMAL = 0;
    public static final int GAME_STATUS_OFFLINE = 1;
    public static final String TITLE_IMAGE_URL = "titleImageUrl";
    public static final String RELATIVE_URL = "relativeUrl";

    private String name;
    private String gameId;
    private String iconUrl;
    private String language;
    /**
     * The element types of these raw lists are fixed by parseJson. categories and screenshotUrls
     * hold String, colorLabels and gpuVender hold Integer, developerOtherGames holds
     * DeveloperGame, videos holds GameVideo, gameDescs holds GameDesc and gameVidPics holds
     * GameVidPic. getJSONObject casts to these types, so a list of another type passed to a setter
     * makes getJSONObject stop at that list and return only the keys written before it.
     */
    private List categories;
    private long fileSize;
    private long downloadCount;
    private String subTitle;
    private int versionCode;
    private String versionName;
    private String updateTime;
    private String developer;
    private int developerId;
    private GameCompatibility compatibility;
    private int downloadType;
    private DownloadLinks downloadLinks;
    private EditorComment editorComment;
    private List screenshotUrls;
    private List colorLabels;
    private String desc;
    private String descHtml;
    private String source;
    private List developerOtherGames;
    private String commentUrl;
    private int minSdk;
    private String pkgName;
    private long vercodeByGg;
    private List gpuVender;
    /**
     * videos and gameDescs stay null when their JSON arrays are absent or empty. The other lists
     * differ: parseJson always sets each of them to a new list.
     */
    private List videos;
    private List gameDescs;
    private List gameVidPics;
    private String relativeUrl;
    private int status;
    private String titleImageUrl;

    /**
     * The argument must be non-null, since its first use is optInt in parseJson.
     */
    public GameDetail(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    @Override
    public GameDetail parseJson(JSONObject jsonObj) {
        // Parsing into an existing instance replaces most fields. The exceptions are videos and
        // gameDescs, which are reassigned only when the new JSON has non-empty arrays, and the
        // three nested objects, which keep their old values when their constructors throw.
        this.status = jsonObj.optInt(STATUS);
        JSONArray videosArray = jsonObj.optJSONArray(VIDEOS);
        if (videosArray != null && videosArray.length() > 0) {
            videos = new ArrayList();
            GameVideo gV;
            for (int inx = 0; inx < videosArray.length(); inx++) {
                // Each entry is passed to GameVideo as returned by optJSONObject, which is null
                // for an entry that is not an object.
                JSONObject item = videosArray.optJSONObject(inx);
                gV = new GameVideo(item);
                videos.add(gV);
            }
        }
        JSONArray gameDescArray = jsonObj.optJSONArray(GAME_DESC);
        if (gameDescArray != null && gameDescArray.length() > 0) {
            gameDescs = new ArrayList();
            GameDesc gD;
            for (int inx = 0; inx < gameDescArray.length(); inx++) {
                // An exception from GameDesc parsing, such as one caused by a non-object entry in
                // its content array, is not caught here and propagates out of parseJson.
                JSONObject item = gameDescArray.optJSONObject(inx);
                gD = new GameDesc(item);
                gameDescs.add(gD);
            }
        }
        // This line uses the literal key, which equals RELATIVE_URL.
        this.relativeUrl = jsonObj.optString("relativeUrl");
        // The combined media list is rebuilt on every parse. It depends on videos and gameDescs,
        // so this block must come after both are parsed.
        gameVidPics = new ArrayList();
        // The null check is needed because videos stays null when the videos array is absent or
        // empty.
        if (videos != null && !videos.isEmpty()) {
            for (GameVideo gameVideo : (List<GameVideo>) videos) {
                // TextUtils.isEmpty is true for null and for an empty string, so videos without a
                // thumbnail are left out of the media list.
                if (!TextUtils.isEmpty(gameVideo.getThumb())) {
                    GameVidPic gameVidPic = new GameVidPic();
                    gameVidPic.setType(GameVidPic.TYPE_VIDEO);
                    gameVidPic.setGameVideo(gameVideo);
                    gameVidPics.add(gameVidPic);
                }
            }
        }

        // Worked order: take two videos that both have thumbnails, plus one group whose content
        // holds a picture item and a text-only item. gameVidPics ends as video, video, picture,
        // which is three entries.
        if (gameDescs != null && !gameDescs.isEmpty()) {
            for (GameDesc gameDesc : (List<GameDesc>) gameDescs) {
                // Each GameDesc built above always has a non-null content list, so no null check
                // is needed here.
                for (ContentEntity gameContent : (List<ContentEntity>)gameDesc.getContent()) {
                    if ((!TextUtils.isEmpty(gameContent.getPicture()))) {
                        GameVidPic gameVidPic = new GameVidPic();
                        gameVidPic.setType(GameVidPic.TYPE_PICTURE);
                        gameVidPic.setContentEntity(gameContent);
                        gameVidPics.add(gameVidPic);
                    }
                }
            }
        }

        this.name = jsonObj.optString(NAME);
        this.gameId = jsonObj.optString(GAME_ID);
        this.iconUrl = jsonObj.optString(ICON_URL);
        this.language = jsonObj.optString(LANGUAGE);
        // categories is always a list, and it is empty when the key is missing. optString converts
        // non-string entries to text.
        this.categories = new ArrayList();
        JSONArray jsonArray = jsonObj.optJSONArray(CATEGORY);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                this.categories.add(jsonArray.optString(i));
            }
        }
        this.fileSize = jsonObj.optLong(FILE_SIZE);
        this.downloadCount = jsonObj.optLong(DOWNLOAD_COUNT);
        // Only subTitle falls back to null; the other text fields fall back to an empty string. A
        // null subTitle later makes put in getJSONObject drop the subTitle key.
        this.subTitle = jsonObj.optString(SUBTITLE, null);
        this.versionCode = jsonObj.optInt(VERSION_CODE);
        this.versionName = jsonObj.optString(VERSION_NAME);
        this.updateTime = jsonObj.optString(UPDATE_TIME);
        this.developer = jsonObj.optString(DEVELOPER);
        this.developerId = jsonObj.optInt(DEVELOPER_ID);
        this.downloadType = jsonObj.optInt(DOWNLOAD_TYPE);
        this.titleImageUrl = jsonObj.optString(TITLE_IMAGE_URL);

        // When the compatibility key is missing or not an object, optJSONObject returns null and
        // the GameCompatibility constructor throws NullPointerException. The catch then leaves
        // compatibility unchanged, which is null on a first parse, so a missing key yields null
        // rather than an object holding the placeholder defaults.
        try {
            compatibility = new GameCompatibility(jsonObj.optJSONObject(COMPATIBILITY));
        } catch (Exception e) {
        }

        // Any exception while building DownloadLinks is swallowed, and downloadLinks keeps its
        // previous value.
        try {
            downloadLinks = new DownloadLinks(jsonObj.optJSONObject(DOWNLOAD_LINKS));
        } catch (Exception e) {
        }

        // This works the same as compatibility: a missing editorComment key leaves the field null
        // on a first parse.
        try {
            editorComment = new EditorComment(jsonObj.optJSONObject(EDITOR_COMMENT));
        } catch (Exception e) {
        }

        this.screenshotUrls = new ArrayList();
        JSONArray screenshotArray = jsonObj.optJSONArray(SCREENSHOT_URLS);
        if (screenshotArray != null && screenshotArray.length() > 0) {
            for (int i = 0; i < screenshotArray.length(); ++i) {
                screenshotUrls.add(screenshotArray.optString(i));
            }
        }

        this.colorLabels = new ArrayList();
        JSONArray colorLabelArray = jsonObj.optJSONArray(COLOR_LABELS);
        if (colorLabelArray != null && colorLabelArray.length() > 0) {
            for (int i = 0; i < colorLabelArray.length(); ++i) {
                // optInt gives 0 for an entry that is not a number, so a label array holding 3 and
                // "x" parses to 3 and 0.
                this.colorLabels.add(colorLabelArray.optInt(i));
            }
        }

        this.desc = jsonObj.optString(DESC);
        this.descHtml = jsonObj.optString(DESC_HTML);
        this.source = jsonObj.optString(SOURCE);
        this.developerOtherGames = new ArrayList();
        JSONArray otherGamesArray = jsonObj.optJSONArray(DEVELOPER_OTHER_GAMES);
        if (otherGamesArray != null && otherGamesArray.length() > 0) {
            for (int i = 0; i < otherGamesArray.length(); ++i) {
                // The try covers one entry at a time. A non-object entry gives a null
                // DeveloperGame argument and a NullPointerException, so that entry is skipped
                // while the rest of the list is still read.
                try {
                    this.developerOtherGames.add(new DeveloperGame(otherGamesArray.optJSONObject(i)));
                } catch (Exception e) {
                }
            }
        }
        this.commentUrl = jsonObj.optString(COMMENT_URL);
        this.pkgName = jsonObj.optString(PKG_NAME);
        this.minSdk = jsonObj.optInt(MIN_SDK);
        this.vercodeByGg = jsonObj.optLong(VERCODE_BY_GG);
        this.gpuVender = new ArrayList();
        JSONArray gpuVenderArray = jsonObj.optJSONArray(GPU_VENDER);
        if (gpuVenderArray != null && gpuVenderArray.length() > 0) {
            for (int i = 0; i < gpuVenderArray.length(); ++i) {
                // Entries are read as integers in the same way as colorLabels, with 0 for
                // non-numeric ones.
                this.gpuVender.add(gpuVenderArray.optInt(i));
            }
        }

        return this;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // One try covers every put, so the first exception ends serialization. For example, a null
        // categories list throws in the loop below, and the result then holds only name, gameId,
        // iconUrl and language.
        try {
            jsonObject.put(NAME, name);
            jsonObject.put(GAME_ID, gameId);
            jsonObject.put(ICON_URL, iconUrl);
            jsonObject.put(LANGUAGE, language);
            JSONArray array = new JSONArray();
            for (String category : (List<String>) categories) {
                array.put(category);
            }
            jsonObject.put(CATEGORY, array);
            jsonObject.put(FILE_SIZE, fileSize);
            jsonObject.put(DOWNLOAD_COUNT, downloadCount);
            jsonObject.put(SUBTITLE, subTitle);
            jsonObject.put(VERSION_CODE, versionCode);
            jsonObject.put(VERSION_NAME, versionName);
            jsonObject.put(UPDATE_TIME, updateTime);
            jsonObject.put(DEVELOPER, developer);
            jsonObject.put(DEVELOPER_ID, developerId);
            // Nested objects are written only when present, so a null field leaves its key out
            // entirely.
            if (compatibility != null) {
                jsonObject.put(COMPATIBILITY, compatibility.getJSONObject());
            }
            jsonObject.put(DOWNLOAD_TYPE, downloadType);
            if (downloadLinks != null) {
                jsonObject.put(DOWNLOAD_LINKS, downloadLinks.getJSONObject());
            }
            if (editorComment != null) {
                jsonObject.put(EDITOR_COMMENT, editorComment.getJSONObject());
            }
            // Lists are written as arrays even when empty, so an entry without screenshots gets an
            // empty screenshotUrls array rather than no key.
            array = new JSONArray();
            for (String screenshotUrl : (List<String>) screenshotUrls) {
                array.put(screenshotUrl);
            }
            jsonObject.put(SCREENSHOT_URLS, array);
            array = new JSONArray();
            for (Integer colorLabel : (List<Integer>) colorLabels) {
                // Each Integer is unboxed here; a null element would throw and end serialization
                // as described above.
                array.put((int) colorLabel);
            }
            jsonObject.put(COLOR_LABELS, array);
            jsonObject.put(DESC, desc);
            jsonObject.put(DESC_HTML, descHtml);
            jsonObject.put(SOURCE, source);
            array = new JSONArray();
            // Each DeveloperGame writes itself through its own getJSONObject, using the same four
            // keys it reads.
            for (DeveloperGame developerOtherGame : (List<DeveloperGame>) developerOtherGames) {
                array.put(developerOtherGame.getJSONObject());
            }
            jsonObject.put(DEVELOPER_OTHER_GAMES, array);
            jsonObject.put(COMMENT_URL, commentUrl);
            jsonObject.put(PKG_NAME, pkgName);
            jsonObject.put(MIN_SDK, minSdk);
            jsonObject.put(VERCODE_BY_GG, vercodeByGg);
            array = new JSONArray();
            for (Integer gpuV : (List<Integer>) gpuVender) {
                array.put((int) gpuV);
            }
            jsonObject.put(GPU_VENDER, array);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // toString is the JSON text of getJSONObject, so it leaves out the same fields.
        return getJSONObject().toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List getVideos() {
        return videos;
    }

    public void setVideos(List videos) {
        this.videos = videos;
    }

    public List getGameDescs() {
        return gameDescs;
    }

    public void setGameDescs(List gameDescs) {
        this.gameDescs = gameDescs;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List getCategories() {
        return categories;
    }

    public void setCategories(List categories) {
        this.categories = categories;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public int getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(int developerId) {
        this.developerId = developerId;
    }

    public GameCompatibility getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(GameCompatibility compatibility) {
        this.compatibility = compatibility;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public DownloadLinks getDownloadLinks() {
        return downloadLinks;
    }

    public void setDownloadLinks(DownloadLinks downloadLinks) {
        this.downloadLinks = downloadLinks;
    }

    public EditorComment getEditorComment() {
        return editorComment;
    }

    public void setEditorComment(EditorComment editorComment) {
        this.editorComment = editorComment;
    }

    /**
     * Typed getters over raw fields rely on the element types set by parseJson. A list of another
     * type passed to a setter surfaces as a ClassCastException where the caller reads an element.
     */
    public List<String> getScreenshotUrls() {
        return screenshotUrls;
    }

    public void setScreenshotUrls(List screenshotUrls) {
        this.screenshotUrls = screenshotUrls;
    }

    public List<Integer> getColorLabels() {
        return colorLabels;
    }

    public void setColorLabels(List colorLabels) {
        this.colorLabels = colorLabels;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<DeveloperGame> getDeveloperOtherGames() {
        return developerOtherGames;
    }

    public void setDeveloperOtherGames(List developerOtherGames) {
        this.developerOtherGames = developerOtherGames;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public long getVercodeByGg() {
        return vercodeByGg;
    }

    public void setVercodeByGg(long vercodeByGg) {
        this.vercodeByGg = vercodeByGg;
    }

    public List getGpuVender() {
        return gpuVender;
    }

    public void setGpuVender(List gpuVender) {
        this.gpuVender = gpuVender;
    }

    /**
     * The elements are GameVidPic, with videos first and then pictures, as built in parseJson.
     */
    public List getGameVidPics() {
        return gameVidPics;
    }

    public void setGameVidPics(List gameVidPics) {
        this.gameVidPics = gameVidPics;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }
}
