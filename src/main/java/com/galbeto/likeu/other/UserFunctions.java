/*
 * Builds form-style parameter lists for remote web-service calls and returns the server's reply as
 * an unparsed string. Each request method makes a fresh list of NameValuePair entries, puts a
 * "tag" entry first to name the server action, adds its arguments under the field names that
 * endpoint receives, and passes the list with one of the static URLs to the shared JSONParser. All
 * of them go through getJSONFromUrlLogin except myProfile, which uses getJSONFromUrlSenddata.
 * Requests for the signed-in user read the login id through CommonDb with the context field, and
 * the image uploads embed the Base64 JPEG that retunimage builds from a file on external storage.
 */
package com.galbeto.likeu.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserFunctions {

    /**
     * Created once in the constructor and shared by every request method; nothing in this class
     * replaces or resets it, so all calls on one UserFunctions go through the same parser
     * instance.
     */
    private JSONParser jsonParser;

    /**
     * Endpoint addresses are fixed when the class loads, and each method hard-wires one of them.
     * Several are shared: acceptDeclineURL serves two methods, getagencyMyAccountURL three, and
     * getagencyMyAccounteditURL two. In each shared case only the tag, logintype or key names in
     * the list tell the requests apart.
     */
    private static String loginURL = "https://likeu-api.example/web/LikeU/webservices/L_Login.php";

    private static String LikeListURL = "http://www.likeu-api.example/web/LikeU/webservices/L_req_view_webservice.php";

    private static String registerURL = "https://www.likeu-api.example/web/LikeU/webservices/L_register.php";

    private static String getListingURL = "http://www.likeu-api.example/web/LikeU/webservices/L_listing.php";

    private static String acceptDeclineURL = "http://likeu-api.example/web/LikeU/webservices/L_req_status_update.php";

    private static String FriendListURL = "http://likeu-api.example/web/LikeU/webservices/L_Like_List_webservise.php";

    private static String agencynurserotaeditURL = "http://www.rota-service.example/webservices/N_UpdateStaffRota.php";

    private static String SendDataURL = "http://www.rota-service.example/webservices/R_tracklatlgn.php";

    private static String endRideURL = "http://www.rota-service.example/webservices/R_newDrive.php";

    private static String endTrackURL = "http://www.rota-service.example/webservices/R_createtrack1.php";

    private static String typeTrackURL = "http://www.rota-service.example/webservices/R_uptadetrack.php";

    private static String getagencyURL = "http://www.rota-service.example/webservices/N_getAllAgency.php";

    private static String getagencystaffrotaURL = "http://www.rota-service.example/webservices/N_getStaffRotaAgencyID.php";

    private static String getagencystaffrotaURL1 = "http://www.rota-service.example/webservices/N_getStaffRotaAgencyIDNurseID.php";

    private static String deteltagencystaffrotaURL = "http://www.rota-service.example/webservices/N_getStaffRotaDelete.php";

    private static String getagencynursestaffroatURL = "http://www.rota-service.example/webservices/N_getNurseAgencyID.php";

    private static String getsearchagencyURL = "http://www.rota-service.example/webservices/N_searchAgency.php";

    private static String profileURL = "http://www.rota-service.example/webservices/v2/R_profileShow.php";

    private static String trackRateURL = "http://www.rota-service.example/webservices/R_NewRating.php";

    private static String trackDetailsURL = "http://www.rota-service.example/webservices/R_lastDrive.php";

    private static String trackDisShowURL = "http://www.rota-service.example/webservices/R_trackdiscussionShow.php";

    private static String trackDisSendURL = "http://www.rota-service.example/webservices/R_newDiscusssion.php";

    private static String getUserFeedURL = "http://www.rota-service.example/webservices/R_trackAllShow.php";

    private static String getMemberURL = "http://www.rota-service.example/webservices/R_UserMember.php";

    private static String addMyRideURL = "http://www.rota-service.example/webservices/R_newRide.php";

    private static String getMyRideURL = "http://www.rota-service.example/webservices/R_RideAllShow.php";

    private static String getFindMeTrackURL = "http://www.rota-service.example/webservices/R_FindTrackShow.php";

    private static String getVideoTrackURL1 = "http://www.rota-service.example/webservices/youtube/upload.php";

    private static String getVideoTrackURL = "http://www.rota-service.example/webservices/R_VideolinkUpate.php";

    private static String getDINewsURL = "http://www.rota-service.example/webservices/R_DLnewsShow.php";

    private static String getTopTrackURL = "http://www.rota-service.example/webservices/R_TopTrackShow.php";

    private static String getJoinStreamURL = "http://www.rota-service.example/webservices/R_JoinStremShow.php";

    private static String setLikeUnlikeURL = "http://www.likeu-api.example/web/LikeU/webservices/L_req_send_webservice.php";

    private static String bookSuccessURL = "http://www.rota-service.example/webservices/N_updateBookingStatus.php";

    private static String featureplanURL = "http://www.rota-service.example/webservices/N_addnursingslot.php";

    private static String getNurseRequestURL = "http://www.rota-service.example/webservices/N_getNursePastTrasaction.php";
    private static String getNurseScheduleNURL = "http://www.rota-service.example/webservices/N_getStaffRotaNurseID.php";

    private static String deleteRequestURL = "http://www.rota-service.example/webservices/N_DeleteRequest.php";

    private static String getagencyMyAccountURL = "http://www.rota-service.example/webservices/N_ProfileShow.php";
    private static String getagencyMyAccounteditURL = "https://www.rota-service.example/webservices/R_ProfileUpdate.php";
    private static String getagencyMyAccountImgeditURL = "http://www.rota-service.example/webservices/N_imageuploadEdit.php";
    private static String getNhomeMyAccountImgeditURL = "http://www.rota-service.example/webservices/N_imageuploadNHomeEdit.php";


    private static String getagencyMyNurseeditURL = "https://www.rota-service.example/webservices/N_updateNurseProfile.php";
    private static String addnewnurseURL = "https://www.rota-service.example/webservices/N_addnewnurse.php";
    private static String getNurseProfileURL = "http://www.rota-service.example/webservices/N_NurseProfileShow.php";
    /**
     * Holds the same address as getagencystaffrotaURL1, so D_getNurseSchdule and
     * getAgencyStaffRota1 reach one endpoint with the same tag and keys.
     */
    private static String getNurseScheduleURL = "http://www.rota-service.example/webservices/N_getStaffRotaAgencyIDNurseID.php";
    private static String forgotpasswordURL = "https://www.rota-service.example/webservices/N_forgotpassword.php";
    private static String getagencypasttrasURL = "http://www.rota-service.example/webservices/N_getAgencyPastTrasaction.php";
    private static String getanhomepasttrasURL = "http://www.rota-service.example/webservices/N_getNhomePastTrasaction.php";


    /**
     * Only read here, never assigned: S_getAllListing, setlikeStats, S_getAllListLike,
     * S_getAllListFriend and the no-argument agencyMyAccountImgEdit pass it to
     * CommonDb.getLoginId. Code that builds this object must set it first; the field is
     * package-private, so that code has to be in this package.
     */
    Context context;

    // constructor
    public UserFunctions() {
        // The parser is the only state set up here; context stays null until it is assigned from
        // outside.
        jsonParser = new JSONParser();
    }

    /**
     * function make Login Request
     *
     * @param username
     * @param password
     */

    public String D_userLogin(String username, String password) {
        // Sends tag "login" with the username and password exactly as given to loginURL, and
        // returns the reply text unchanged.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "login"));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        String json = jsonParser.getJSONFromUrlLogin(loginURL, params);
        // The log call dereferences json. If the parser returns null, a NullPointerException is
        // thrown here and nothing reaches the caller; every method that logs json.toString()
        // behaves the same way.
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Asks getListingURL for the listing for one gender on behalf of the signed-in user. Because
     * of the "" + concatenation, a null gender goes out as the text "null", and the login id
     * becomes a string whatever type CommonDb returns.
     */
    public String S_getAllListing(String gender) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "Listing"));
        params.add(new BasicNameValuePair("gender", "" + gender));
        params.add(new BasicNameValuePair("selfid", "" + CommonDb.getLoginId(context)));

        String json = jsonParser.getJSONFromUrlLogin(getListingURL, params);
        Log.d("response1", "json=" + json);
        return json;
    }

    /**
     * Sends one like from the signed-in user (selfUserID) to the user likeid, carrying the name
     * under the key likedNmae exactly as spelled. Changing that spelling changes the field the
     * endpoint receives. The reply is returned without logging, so a null reply reaches the caller
     * as null.
     */
    public String setlikeStats(String likeid, String likename) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "send"));
        params.add(new BasicNameValuePair("selfUserID", "" + CommonDb.getLoginId(context)));
        params.add(new BasicNameValuePair("likedID", likeid));
        params.add(new BasicNameValuePair("likedNmae", likename));

        String json = jsonParser.getJSONFromUrlLogin(setLikeUnlikeURL, params);
        return json;
    }

    /**
     * Requests the "view" action for the signed-in user's id from LikeListURL. The raw reply is
     * written to the debug log before it is returned.
     */
    public String S_getAllListLike(String status) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "view"));
        params.add(new BasicNameValuePair("selfid", "" + CommonDb.getLoginId(context)));

        String json = jsonParser.getJSONFromUrlLogin(LikeListURL, params);
        Log.d("response1", "json=" + json);
        return json;
    }

    /**
     * Same pattern as S_getAllListLike, but sends tag "list" to FriendListURL; only the tag and
     * the signed-in id go into the request.
     */
    public String S_getAllListFriend(String status) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "list"));
        params.add(new BasicNameValuePair("selfid", "" + CommonDb.getLoginId(context)));
        String json = jsonParser.getJSONFromUrlLogin(FriendListURL, params);
        Log.d("response1", "json=" + json);
        return json;
    }

    /**
     * Shares acceptDeclineURL with acceptDecline below. This one sends tag "update" with keys
     * reqId and requestStatus; the other sends "acceptdecline" with reqid, status, nurseID and
     * nurseName. Those values are all that separate the two requests.
     */
    public String D_requestacceptdecline(String reqId, String status) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "update"));
        params.add(new BasicNameValuePair("reqId", reqId));
        params.add(new BasicNameValuePair("requestStatus", status));
        String json = jsonParser.getJSONFromUrlLogin(acceptDeclineURL, params);
        return json;
    }

    /**
     * The key order in the list (reqid, status, nurseID, nurseName) differs from the argument
     * order, so when extending it match each key to the right argument, not to its position.
     */
    public String acceptDecline(String reqid, String nurseID, String status, String nurseName) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "acceptdecline"));
        params.add(new BasicNameValuePair("reqid", reqid));
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("nurseID", nurseID));
        params.add(new BasicNameValuePair("nurseName", nurseName));
        String json = jsonParser.getJSONFromUrlLogin(acceptDeclineURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * The id argument travels under the key rotaid and selects which rota entry the update
     * targets. agencyid and nurseid go out under lower-case keys, and the dates and times are
     * passed as the strings the caller formatted.
     */
    public String editNurseRota(String agencyid, String nurseid, String id, String nursename, String startdate, String enddate, String starttime, String endtime) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "updateStaffRota"));
        params.add(new BasicNameValuePair("agencyid", agencyid));
        params.add(new BasicNameValuePair("nurseid", nurseid));
        params.add(new BasicNameValuePair("rotaid", id));
        params.add(new BasicNameValuePair("startdate", startdate));
        params.add(new BasicNameValuePair("enddate", enddate));
        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endtime", endtime));

        String json = jsonParser.getJSONFromUrlLogin(agencynurserotaeditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * function make Register Request
     */

    public String D_userRegister(String strname, String strusrname, String strpassword, String strcity, String stremail, String strmobile, String strage, String strgender, boolean isimg) {
        // birthdate, latitude and longitude are always sent as empty strings. The img field
        // depends on isimg: retunimage's output when true, otherwise "". Because retunimage also
        // returns "" when no image file can be read, isimg true with no saved picture sends the
        // same img value as false.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "Register"));
        params.add(new BasicNameValuePair("name", strname));
        params.add(new BasicNameValuePair("username", strusrname));
        params.add(new BasicNameValuePair("password", strpassword));
        params.add(new BasicNameValuePair("birthdate", ""));
        params.add(new BasicNameValuePair("city", strcity));
        params.add(new BasicNameValuePair("gender", strgender));
        params.add(new BasicNameValuePair("email", stremail));
        params.add(new BasicNameValuePair("mobile", strmobile));
        params.add(new BasicNameValuePair("age", strage));
        params.add(new BasicNameValuePair("latitude", ""));
        params.add(new BasicNameValuePair("longitude", ""));
        // retunimage runs only on this branch, so file access and JPEG encoding happen only when
        // the caller asks for an image.
        if (isimg) {
            params.add(new BasicNameValuePair("img", retunimage()));
        } else {
            params.add(new BasicNameValuePair("img", ""));
        }
        String json = jsonParser.getJSONFromUrlLogin(registerURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Sends tag "newdrive" with capitalised keys Car, Model, Make and Year. img goes out unchanged
     * under cimg, so the caller decides its format; this method does no encoding.
     */
    public String D_addMyRide(String driverID, String cname, String model, String make, String year, String img) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "newdrive"));
        params.add(new BasicNameValuePair("Car", cname));
        params.add(new BasicNameValuePair("Model", model));
        params.add(new BasicNameValuePair("Make", make));
        params.add(new BasicNameValuePair("Year", year));
        params.add(new BasicNameValuePair("cimg", img));
        params.add(new BasicNameValuePair("driverID", driverID));


        String json = jsonParser.getJSONFromUrlLogin(addMyRideURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Eleven caller values plus tag "newtrack" go to endTrackURL, with d_id sent as creatorid and
     * coordinates passed as strings. videolink is always "1" here, and TrackvedeoUrl later sends
     * the real link for a record.
     */
    public String D_endTrack(String d_trackname, String startaddr, String endaddr, String starttime,
                             String endtime, String d_id, String startlat, String startlng, String endlat, String endlng, String img
    ) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "newtrack"));
        params.add(new BasicNameValuePair("trackname", d_trackname));
        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endtime", endtime));
        params.add(new BasicNameValuePair("startloc", startaddr));
        params.add(new BasicNameValuePair("endloc", endaddr));
        params.add(new BasicNameValuePair("creatorid", d_id));
        params.add(new BasicNameValuePair("startlat", startlat));
        params.add(new BasicNameValuePair("startlng", startlng));
        params.add(new BasicNameValuePair("endlat", endlat));
        params.add(new BasicNameValuePair("endlng", endlng));
        // Fixed value; no argument of this method can change it.
        params.add(new BasicNameValuePair("videolink", "1"));
        params.add(new BasicNameValuePair("img", img));
        String json = jsonParser.getJSONFromUrlLogin(endTrackURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Uses the same tag "newdrive" as D_addMyRide but posts to endRideURL, so the URL alone
     * separates the two actions. startlocation and endlocation are always empty. The end time key
     * is endTime with a capital T, unlike the endtime key in D_endTrack.
     */
    public String D_endRide(String trackid, String drivename, String driverid, String startlat,
                            String startlng, String endlat, String endlng, String starttime, String endtime,
                            String img) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "newdrive"));
        params.add(new BasicNameValuePair("trackID", trackid));
        params.add(new BasicNameValuePair("driverID", driverid));
        params.add(new BasicNameValuePair("drivename", drivename));
        params.add(new BasicNameValuePair("startlocation", ""));
        params.add(new BasicNameValuePair("endlocation", ""));
        params.add(new BasicNameValuePair("starttime", starttime));
        params.add(new BasicNameValuePair("endTime", endtime));
        params.add(new BasicNameValuePair("startlat", startlat));
        params.add(new BasicNameValuePair("startlng", startlng));
        params.add(new BasicNameValuePair("endlat", endlat));
        params.add(new BasicNameValuePair("endlng", endlng));
        params.add(new BasicNameValuePair("img", img));


        String json = jsonParser.getJSONFromUrlLogin(endRideURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * The arguments arrive as radius, lat, lng but are sent as _lat, _lon and distance. For
     * example, D_findMeTrack("5", "51.5", "-0.1") sends _lat=51.5, _lon=-0.1, distance=5, so
     * swapping argument positions at a call site silently moves values between fields.
     */
    public String D_findMeTrack(String radius, String lat, String lng) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "FindShow"));
        params.add(new BasicNameValuePair("_lat", lat));
        params.add(new BasicNameValuePair("_lon", lng));
        params.add(new BasicNameValuePair("distance", radius));
        String json = jsonParser.getJSONFromUrlLogin(getFindMeTrackURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * track_type goes out under the key "secrete" and track_id under "ID" to typeTrackURL. Keep
     * those key spellings as they are when the value must reach the same field.
     */
    public String D_TrackType(String track_type, String track_id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "update"));
        params.add(new BasicNameValuePair("secrete", track_type));
        params.add(new BasicNameValuePair("ID", track_id));
        String json = jsonParser.getJSONFromUrlLogin(typeTrackURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Sends one rating: driver id, track id and the rated value under "Rating", passed as the
     * caller's string with no range check here.
     */
    public String TrackRating(String d_id, String track_id, String ratedValue) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "newRating"));
        params.add(new BasicNameValuePair("driverid", d_id));
        params.add(new BasicNameValuePair("trackid", track_id));
        params.add(new BasicNameValuePair("Rating", ratedValue));
        String json = jsonParser.getJSONFromUrlLogin(trackRateURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Sends tag "update" with the record id under _ID, the link under videolink and the caller's
     * screentype, so one method updates the link for whatever screen type the caller names.
     */
    public String TrackvedeoUrl(String VideoUrl, String id, String screentype) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "update"));
        params.add(new BasicNameValuePair("_ID", id));
        params.add(new BasicNameValuePair("videolink", VideoUrl));
        params.add(new BasicNameValuePair("screentype", screentype));
        String json = jsonParser.getJSONFromUrlLogin(getVideoTrackURL, params);
        Log.e("JSON", json.toString());
        return json;

    }

    /**
     * The request id is sent under the key "redid", not "reqid". The reply is logged three times,
     * twice at error level and once at debug level, before it is returned unchanged.
     */
    public String deleteRequest(String reqid) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "DeleteRequest"));
        params.add(new BasicNameValuePair("redid", reqid));
        String json = jsonParser.getJSONFromUrlLogin(deleteRequestURL, params);
        Log.e("JSON", json.toString());
        Log.d("reqid", "reqid" + json);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * driveID is sent as screenID together with screentype, so the same call lists the discussion
     * for whichever screen record the pair names, alongside trackID.
     */
    public String TrackDiscussionShow(String track_id, String driveID, String screentype) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "trackDiscussionshow"));
        params.add(new BasicNameValuePair("trackID", track_id));
        params.add(new BasicNameValuePair("screenID", driveID));
        params.add(new BasicNameValuePair("screentype", screentype));
        String json = jsonParser.getJSONFromUrlLogin(trackDisShowURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * date and time are always "1" here; only track, driver, screen and comment text come from the
     * caller.
     */
    public String TrackDiscussionSend(String track_id, String d_id, String comment, String driveID, String screentype) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "newdiscussion"));
        params.add(new BasicNameValuePair("trackID", track_id));
        params.add(new BasicNameValuePair("driverID", d_id));
        params.add(new BasicNameValuePair("screenID", driveID));
        params.add(new BasicNameValuePair("screentype", screentype));
        params.add(new BasicNameValuePair("comment", comment));
        // Fixed placeholders that no argument can change; callers cannot pass a timestamp through
        // this method.
        params.add(new BasicNameValuePair("date", "1"));
        params.add(new BasicNameValuePair("time", "1"));
        String json = jsonParser.getJSONFromUrlLogin(trackDisSendURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Sends only tag "lastdrive" and trackID, so the reply is the endpoint's answer for that one
     * track.
     */
    public String D_TrackDetails(String track_id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "lastdrive"));
        params.add(new BasicNameValuePair("trackID", track_id));
        String json = jsonParser.getJSONFromUrlLogin(trackDetailsURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Takes no arguments and sends only tag "AllAgency" to getagencyURL; despite the method name,
     * the request is for the agency list.
     */
    public String D_getTrack() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllAgency"));
        String json = jsonParser.getJSONFromUrlLogin(getagencyURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Requests every staff rota entry for one agency with tag "AllStaffRota".
     */
    public String getAgencyStaffRota(String agencyID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllStaffRota"));
        params.add(new BasicNameValuePair("agencyID", agencyID));
        String json = jsonParser.getJSONFromUrlLogin(getagencystaffrotaURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Same tag as getAgencyStaffRota, but adds nurseID and uses getagencystaffrotaURL1, narrowing
     * the request to one nurse within the agency.
     */
    public String getAgencyStaffRota1(String agencyID,String nurseID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllStaffRota"));
        params.add(new BasicNameValuePair("agencyID", agencyID));
        params.add(new BasicNameValuePair("nurseID", nurseID));
        String json = jsonParser.getJSONFromUrlLogin(getagencystaffrotaURL1, params);
        Log.e("JSON", json.toString());
        return json;
    }





    /**
     * The list puts trasactionstatus before trasactionid, while the arguments come as tid then
     * status. Keys carry the meaning, so order in the list does not matter, but a call like
     * bookSuccess(a, n, "42", "1") sends trasactionid=42 and trasactionstatus=1.
     */
    public String bookSuccess(String agencyID, String nhid, String tid, String status) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "updateBooking"));
        params.add(new BasicNameValuePair("agencyid", agencyID));
        params.add(new BasicNameValuePair("nursinghomeid", nhid));
        params.add(new BasicNameValuePair("trasactionstatus", status));
        params.add(new BasicNameValuePair("trasactionid", tid));
        String json = jsonParser.getJSONFromUrlLogin(bookSuccessURL, params);
        Log.e("JSON", json.toString());
        return json;
    }
    /**
     * Sends a "NewSlot" request with all seven values passed through verbatim; the date, amount,
     * duration and slot count are not validated or converted here.
     */
    public String featureplan(String agencyid, String bdate, String bamount, String bdurationdays, String noofslot,String trasStatus,String trasId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "NewSlot"));
        params.add(new BasicNameValuePair("agencyid", agencyid));
        params.add(new BasicNameValuePair("bdate", bdate));
        params.add(new BasicNameValuePair("bamount", bamount));
        params.add(new BasicNameValuePair("bdurationdays", bdurationdays));
        params.add(new BasicNameValuePair("noofslot", noofslot));
        params.add(new BasicNameValuePair("trasStatus", trasStatus));
        params.add(new BasicNameValuePair("trasId", trasId));
        String json = jsonParser.getJSONFromUrlLogin(featureplanURL, params);
        Log.e("JSON", json.toString());
        return json;
    }


    /**
     * Deletes one rota entry by its id with tag "DeleteStaffRota"; no agency or nurse id is sent
     * along with it.
     */
    public String deleteAgencyStaffRota(String rotaid) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "DeleteStaffRota"));
        params.add(new BasicNameValuePair("rotaid", rotaid));
        String json = jsonParser.getJSONFromUrlLogin(deteltagencystaffrotaURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * The single id argument goes out under the key agencyID with tag "AllNurse", asking for the
     * nurses of that agency.
     */
    public String S_getNurses(String id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllNurse"));
        params.add(new BasicNameValuePair("agencyID", id));
        String json = jsonParser.getJSONFromUrlLogin(getagencynursestaffroatURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * The search text is sent exactly as given under "search"; an empty string is sent as an empty
     * value rather than skipped.
     */
    public String search(String s) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "searchAgency"));
        params.add(new BasicNameValuePair("search", s));
        String json = jsonParser.getJSONFromUrlLogin(getsearchagencyURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * No arguments; only the tag "toptrackshow" is sent.
     */
    public String getTopTracks() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "toptrackshow"));
        String json = jsonParser.getJSONFromUrlLogin(getTopTrackURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * No arguments; sends tag "trackAllshow" only, so the request carries no user id.
     */
    public String D_getMyFeed() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "trackAllshow"));
        String json = jsonParser.getJSONFromUrlLogin(getUserFeedURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * No arguments; sends tag "usershow" only.
     */
    public String D_getMembers() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "usershow"));
        String json = jsonParser.getJSONFromUrlLogin(getMemberURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * No arguments; sends tag "dlnewsshow" only.
     */
    public String getDINews() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "dlnewsshow"));
        String json = jsonParser.getJSONFromUrlLogin(getDINewsURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Sends tag "RideShow" with the given driver id under driverID.
     */
    public String D_getMyRide(String d_id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "RideShow"));
        params.add(new BasicNameValuePair("driverID", d_id));
        String json = jsonParser.getJSONFromUrlLogin(getMyRideURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /*** function get profile details  */

    public String myProfile(String trackid) {

        // This is the only request that goes through getJSONFromUrlSenddata instead of
        // getJSONFromUrlLogin. The trackid argument is sent under the key "id". The outgoing
        // parameters are logged, but the reply is returned without logging.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "proifleshow"));
        params.add(new BasicNameValuePair("id", trackid));
        Log.d("params", "" + params);
        String json = jsonParser.getJSONFromUrlSenddata(profileURL, params);
        return json;
    }

    /*** function get profile details  */

    public String agencyMyAccountShow(String id) {

        // Sends logintype "Agency" to getagencyMyAccountURL. nursingHomeMyAccountShow and
        // nurseshow use the same URL and tag but send "Nursing Home", so logintype is what
        // separates those requests.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Agency"));
        params.add(new BasicNameValuePair("ID", id));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccountURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Shares getagencyMyAccounteditURL with nursingMyAccountEdit, and both send the name under the
     * key agencyname. The "" + prefix turns a null argument into the text "null" instead of a null
     * value.
     */
    public String agencyMyAccountEdit(String agnyid, String name, String loc, String rate, String about) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "profileupdate"));
        params.add(new BasicNameValuePair("logintype", "Agency"));
        params.add(new BasicNameValuePair("ID", agnyid));
        params.add(new BasicNameValuePair("agencyname", "" + name));
        params.add(new BasicNameValuePair("location", "" + loc));
        params.add(new BasicNameValuePair("rate", "" + rate));
        params.add(new BasicNameValuePair("aboutagency", "" + about));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccounteditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Despite the tag "ProfilShow", this request carries the image under base64data to the agency
     * image-edit URL. The image must already be saved where retunimage looks, or an empty string
     * is sent.
     */
    public String agencyMyAccountImgEdit(String agnyid) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Agency"));
        params.add(new BasicNameValuePair("ID", agnyid));
        params.add(new BasicNameValuePair("base64data", retunimage()));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccountImgeditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    // Reads the saved image from external storage and returns it as a Base64-encoded JPEG, or ""
    // (no image) when it is missing or can't be read.
    public String retunimage() {
        // Each step below builds on the external storage root. The returned string is empty or a
        // full Base64 JPEG, never null.
        String extr = Environment.getExternalStorageDirectory().toString();
        File newFolder = new File(extr + "/Likeu");
        if (!newFolder.exists()) {
            Log.d("TAG", "" + newFolder.exists());
            // mkdir creates a single level, so the parent folder must be created before the IMG
            // subfolder below. The order of these two blocks is required.
            newFolder.mkdir();
        }
        File aFolder = new File(extr + "/Likeu/IMG");
        if (!aFolder.exists()) {
            Log.d("TAG-->aFolder.exists()", "" + aFolder.exists());
            aFolder.mkdir();
        }
        // Fixed file name, so every upload in this class sends whatever image was last saved to
        // that path.
        File imagefile = new File(aFolder.getAbsolutePath(), "img1.JPG");
        FileInputStream fis = null;
        Bitmap bm = null;
        // A missing file throws FileNotFoundException, which is an IOException; it is caught here
        // and leaves bm null. decodeStream also yields null for data it cannot decode. Both cases
        // return "" below.
        try {
            fis = new FileInputStream(imagefile);
            bm = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 75 no matter how the file was stored, so the bytes sent
        // differ from the bytes on disk.
        bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] b = baos.toByteArray();
        // Base64 maps every 3 bytes to 4 characters, so a 30,000-byte JPEG becomes 40,000
        // characters. Base64.DEFAULT also inserts line breaks into that output.
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("encodedImage", "" + encodedImage);
        // The scaled bitmap does not affect the result; the string returned was encoded from the
        // full-size image above.
        bm = Bitmap.createScaledBitmap(bm, 300, 300, true);
        return encodedImage;
    }

    /**
     * Sends the new nurse's details, with age, experience, password, postcode and coordinates
     * passed straight from the caller's strings. The image goes under base64data when isimg is
     * true, and is empty when isimg is false or no file can be read. The reply is returned without
     * logging.
     */
    public String D_addNuwNurse(String agnid, String name, String address, String phn, String email, boolean isimg, String EditText_age1, String EditText_experience1, String EditText_password1, String EditText_postcode1, String latitude, String longitude) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "NewNurse"));
        params.add(new BasicNameValuePair("agencyid", agnid));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("nursename", name));
        params.add(new BasicNameValuePair("nurseaddress", address));
        params.add(new BasicNameValuePair("nursephn", phn));
        params.add(new BasicNameValuePair("postalcode", EditText_postcode1));
        params.add(new BasicNameValuePair("age", EditText_age1));
        params.add(new BasicNameValuePair("exp", EditText_experience1));
        params.add(new BasicNameValuePair("password", EditText_password1));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("longitude", longitude));
        if (isimg) {
            params.add(new BasicNameValuePair("base64data", retunimage()));
        } else {
            params.add(new BasicNameValuePair("base64data", ""));
        }
        String json = jsonParser.getJSONFromUrlLogin(addnewnurseURL, params);
        return json;
    }

    /**
     * Sends only tag "ProfilShow" and the nurse id under ID; unlike the other profile calls, no
     * logintype is included.
     */
    public String D_getNurseprofile(String nurseID) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("ID", nurseID));
        String json = jsonParser.getJSONFromUrlLogin(getNurseProfileURL, params);
        return json;
    }

    /**
     * Sends the same tag, keys and URL as getAgencyStaffRota1. The one difference is the "" +
     * conversion, which makes a null id go out as "null".
     */
    public String D_getNurseSchdule(String agnyid, String nurseID) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllStaffRota"));
        params.add(new BasicNameValuePair("agencyID", "" + agnyid));
        params.add(new BasicNameValuePair("nurseID", "" + nurseID));
        String json = jsonParser.getJSONFromUrlLogin(getNurseScheduleURL, params);
        return json;
    }
    /**
     * The argument named agnyid is sent as nurseID to getNurseScheduleNURL, so callers pass a
     * nurse id here, not an agency id.
     */
    public String getNurseSchdule(String agnyid) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllStaffRota"));
        params.add(new BasicNameValuePair("nurseID", "" + agnyid));
        String json = jsonParser.getJSONFromUrlLogin(getNurseScheduleNURL, params);
        return json;
    }

    /**
     * The first five values go through "" + concatenation and become "null" when null. The last
     * five (postcode, age, experience, password, email) are handed to BasicNameValuePair as they
     * are.
     */
    public String agencyMyNurseEdit(String agnyid, String nurseID, String nursename, String add, String phn, String EditText_age1, String EditText_experience1, String EditText_password1, String EditText_postcode1, String EditText_email1) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "UpdateNurse"));
        params.add(new BasicNameValuePair("agencyid", "" + agnyid));
        params.add(new BasicNameValuePair("nurseid", "" + nurseID));
        params.add(new BasicNameValuePair("nursename", "" + nursename));
        params.add(new BasicNameValuePair("nurseaddress", "" + add));
        params.add(new BasicNameValuePair("nursephn", "" + phn));
        params.add(new BasicNameValuePair("postalcode", EditText_postcode1));
        params.add(new BasicNameValuePair("age", EditText_age1));
        params.add(new BasicNameValuePair("exp", EditText_experience1));
        params.add(new BasicNameValuePair("password", EditText_password1));
        params.add(new BasicNameValuePair("email", EditText_email1));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyNurseeditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Same request as the one-argument overload, but the ID comes from
     * CommonDb.getLoginId(context), so context must be set before the call.
     */
    public String agencyMyAccountImgEdit() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Agency"));
        params.add(new BasicNameValuePair("ID", "" + CommonDb.getLoginId(context)));
        params.add(new BasicNameValuePair("base64data", retunimage()));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccountImgeditURL, params);
        Log.e("JSON", json.toString());

        return json;

    }

    /**
     * The type argument goes out as logintype, the same key the profile calls fill with "Agency"
     * or "Nursing Home".
     */
    public String D_userforgotpassword(String email, String type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "forgotpassword"));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("logintype", type));
        String json = jsonParser.getJSONFromUrlLogin(forgotpasswordURL, params);
        return json;
    }

    /**
     * Sends one agency id under agencyID with tag "AllAgencyPastTras".
     */
    public String getAgencyPastTras(String agencyID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllAgencyPastTras"));
        params.add(new BasicNameValuePair("agencyID", agencyID));
        String json = jsonParser.getJSONFromUrlLogin(getagencypasttrasURL, params);
        Log.e("JSON", json.toString());
        return json;
    }
    /**
     * The parameter is named agencyID, but its value is sent under nursinghomeID, so callers pass
     * a nursing home id.
     */
    public String getNhomePastTras(String agencyID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllNhomePastTras"));
        params.add(new BasicNameValuePair("nursinghomeID", agencyID));
        String json = jsonParser.getJSONFromUrlLogin(getanhomepasttrasURL, params);
        Log.e("JSON", json.toString());
        return json;
    }
    /**
     * The parameter is named agencyID, but its value is sent under nurseID with tag
     * "AllNursePastTras", so callers pass a nurse id.
     */
    public String getNurseRequest(String agencyID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "AllNursePastTras"));
        params.add(new BasicNameValuePair("nurseID", agencyID));
        String json = jsonParser.getJSONFromUrlLogin(getNurseRequestURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Mirrors the agency image edit but sends logintype "Nursing Home" to
     * getNhomeMyAccountImgeditURL, with the same retunimage result under base64data.
     */
    public String NursingHomeMyAccountImgEdit(String agnyid) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Nursing Home"));
        params.add(new BasicNameValuePair("ID", agnyid));
        params.add(new BasicNameValuePair("base64data", retunimage()));
        String json = jsonParser.getJSONFromUrlLogin(getNhomeMyAccountImgeditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Identical to agencyMyAccountShow except that logintype is "Nursing Home".
     */
    public String nursingHomeMyAccountShow(String id) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Nursing Home"));
        params.add(new BasicNameValuePair("ID", id));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccountURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Builds exactly the same request as nursingHomeMyAccountShow (tag, logintype, ID and URL all
     * match), so both methods return the same kind of reply for a given id.
     */
    public String nurseshow(String id) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "ProfilShow"));
        params.add(new BasicNameValuePair("logintype", "Nursing Home"));
        params.add(new BasicNameValuePair("ID", id));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccountURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

    /**
     * Shares the edit URL with agencyMyAccountEdit and reuses the agencyname key for the home's
     * name. It adds postcode, telephone and email in place of rate and aboutagency. Each value is
     * prefixed with "", so nulls go out as "null".
     */
    public String nursingMyAccountEdit(String agnyid, String name, String loc, String postcode, String phn, String email) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", "profileupdate"));
        params.add(new BasicNameValuePair("logintype", "Nursing Home"));
        params.add(new BasicNameValuePair("ID", agnyid));
        params.add(new BasicNameValuePair("agencyname", "" + name));
        params.add(new BasicNameValuePair("location", "" + loc));
        params.add(new BasicNameValuePair("postcode", "" + postcode));
        params.add(new BasicNameValuePair("telephone", "" + phn));
        params.add(new BasicNameValuePair("email", "" + email));
        String json = jsonParser.getJSONFromUrlLogin(getagencyMyAccounteditURL, params);
        Log.e("JSON", json.toString());
        return json;
    }

}
