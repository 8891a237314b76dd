/*
 * Builds HTTPS log-endpoint URLs from a cloud type and a service zone. logUrl gets a host from
 * cloudHost, which sends "PUBLIC" to publicHost and "GOVERNMENT" to governmentHost. Each of those
 * maps ZONE_D, ZONE_B and ZONE_C to one of six fixed host strings, and logUrl then appends the
 * path "/<project name>/log". logUrlFromString and logUrlFromBase skip host selection and resolve
 * the same path against a base the caller supplies. An unknown cloud type or zone ends in
 * IllegalArgumentException rather than a default host.
 */
package app.transport;

import app.core.ServiceZone;
import app.log.LogProject;
import app.text.StringMerger;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class ServerUrls {

    //===============================================================================
    // Variables
    //===============================================================================

    /**
     * ZONE_D 퍼블릭 클라우드 API 호스트
     */
    private static final String publicHostOne = StringMerger.merge(
            "ailgcahcodtatcm", "p-onrs.lu.os.o");

    /**
     * ZONE_B 퍼블릭 클라우드 API 호스트
     */
    private static final String publicHostTwo = StringMerger.merge(
            "apaailgcahcodtatcm", "lh-p-onrs.lu.os.o");

    /**
     * ZONE_C 퍼블릭 클라우드 API 호스트
     */
    private static final String publicHostThree = StringMerger.merge(
            "bt-p-onrs.lu.os.o", "eaailgcahcodtatcm");

    /**
     * ZONE_D 공공 클라우드 API 호스트
     */
    private static final String govHostOne = StringMerger.merge(
            "ailgcahgvnnlusriecm", "p-onrs.o-hcodevc.o");

    /**
     * ZONE_B 공공 클라우드 API 호스트
     */
    private static final String govHostTwo = StringMerger.merge(
            "ailgcahapagvnnlusriecm", "p-onrs.lh-o-hcodevc.o");

    /**
     * ZONE_C 공공 클라우드 API 호스트
     */
    private static final String govHostThree = StringMerger.merge(
            "ailgcahbt-o-hcodevc.o", "p-onrs.eagvnnlusriecm");

    //===============================================================================
    // Method
    //===============================================================================

    /**
     * 공공 클라우드 API 호스트
     *
     * @param zone 서비스 존
     * @return 호스트
     */
    private static String governmentHost(final ServiceZone zone) {
        // A reference comparison; a null zone matches none of the three checks and reaches the
        // throw.
        if (ServiceZone.ZONE_D == zone) {
            return govHostOne;
        }

        if (ServiceZone.ZONE_B == zone) {
            return govHostTwo;
        }

        if (ServiceZone.ZONE_C == zone) {
            return govHostThree;
        }

        // ZONE_D, ZONE_B and ZONE_C are the only zones with a government host; any other value,
        // including null, fails here with the zone printed in the message.
        throw new IllegalArgumentException("Invalid service zone [" + zone + "].");
    }

    /**
     * 클라우드 환경에 따른 API 호스트
     *
     * @param cloudType 클라우드 타입
     * @param zone      서비스 존
     * @return 호스트
     */
    private static String cloudHost(final String cloudType, final ServiceZone zone) {
        // A switch on a String calls cloudType.hashCode(), so a null cloudType throws
        // NullPointerException here instead of reaching the IllegalArgumentException below;
        // matching is case-sensitive, so "public" is rejected.
        switch (cloudType) {
            case "PUBLIC":
                return publicHost(zone);
            case "GOVERNMENT":
                return governmentHost(zone);
        }

        // Reached for any string other than the two exact names, since both cases return.
        throw new IllegalArgumentException("Invalid cloud environment [" + cloudType + "].");
    }

    /**
     * 로그 경로
     *
     * @param project 로그 프로젝트
     * @return 로그 경로
     */
    private static String logPath(final LogProject project) {
        // For a project whose getName() returns "demo" this yields "/demo/log"; the name is
        // inserted as is, with no encoding.
        return String.format("/%s/log", project.getName());
    }

    /**
     * 로그 URL
     *
     * @param cloudType 클라우드 타입
     * @param zone      서비스 존
     * @param project   로그 프로젝트
     * @return 로그 URL
     * @throws MalformedURLException URL이 잘못되었을때
     */
    public static URL logUrl(final String cloudType, final ServiceZone zone, final LogProject project)
            throws MalformedURLException {
        return new URL("https", cloudHost(cloudType, zone), logPath(project));
    }

    /**
     * 로그 전송 URL 생성.
     *
     * @param baseUrl   기본 URL
     * @param project   로그 프로젝트
     * @return 로그 전송 URL.
     * @throws MalformedURLException URL이 잘못되었을때
     */
    public static URL logUrlFromString(final String baseUrl, final LogProject project) throws MalformedURLException {
        // The string is parsed first, so a malformed baseUrl throws MalformedURLException before
        // the project path is added.
        return logUrlFromBase(new URL(baseUrl), project);
    }

    /**
     * 로그 전송 URL 생성.
     *
     * @param baseUrl   기본 URL
     * @param project   로그 프로젝트
     * @return 로그 전송 URL.
     * @throws MalformedURLException URL이 잘못되었을때
     */
    public static URL logUrlFromBase(final URL baseUrl, final LogProject project) throws MalformedURLException {
        return new URL(baseUrl, logPath(project));
    }

    /**
     * 퍼블릭 클라우드 API 호스트
     *
     * @param zone 서비스 존
     * @return 호스트
     */
    private static String publicHost(final ServiceZone zone) {
        // Same zone mapping as governmentHost, but onto the public hosts; the two methods must
        // stay in step if a zone is added.
        if (ServiceZone.ZONE_D == zone) {
            return publicHostOne;
        }

        if (ServiceZone.ZONE_B == zone) {
            return publicHostTwo;
        }

        if (ServiceZone.ZONE_C == zone) {
            return publicHostThree;
        }

        throw new IllegalArgumentException("Invalid service zone [" + zone + "].");
    }

}
