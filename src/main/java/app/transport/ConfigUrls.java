/*
 * Builds the URL from which logging settings are fetched. configUrl picks one of three fixed bases
 * by zone: ZONE_B and ZONE_C have their own bases, and every other zone, null included, gets the
 * default. Each base is joined once at class load by StringMerger.merge. buildConfigUrl then
 * appends the project's name, the caller's project identifier and "logsconf".
 */
package app.transport;

import app.core.ServiceZone;
import app.log.LogProject;
import app.text.StringMerger;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class ConfigUrls {

    //===============================================================================
    // Variables
    //===============================================================================

    /**
     * 기본 컨피그 API 주소
     */
    private static final String defaultConfigBase = StringMerger.merge(
            "hts/stiglgcahcodtatcm", "tp:/etn-onrs.lu.os.o");

    /**
     * ZONE_B 컨피그 API 주소
     */
    private static final String zoneBConfigBase = StringMerger.merge(
            "hts/apastiglgcahcodtatcm", "tp:/lh-etn-onrs.lu.os.o");

    /**
     * ZONE_C 컨피그 API 주소
     */
    private static final String zoneCConfigBase = StringMerger.merge(
            "hts/bt-etn-onrs.lu.os.o", "tp:/eastiglgcahcodtatcm");

    //===============================================================================
    // Method
    //===============================================================================

    /**
     * 로깅 설정 URL 생성.
     *
     * @param configBaseUrl 컨피그 기본 주소
     * @param project       로그 프로젝트
     * @param baseUrl       URL에 들어갈 프로젝트 식별 문자열
     * @return 로깅 설정 URL.
     */
    private static URL buildConfigUrl(final String configBaseUrl, final LogProject project,
                                      final String baseUrl)
            throws MalformedURLException {
        // With base B, project name "demo" and identifier "abc" this gives "B/demo/abc/logsconf";
        // no part is encoded before joining.
        String url = String.format("%s/%s/%s/logsconf", configBaseUrl, project.getName(), baseUrl);

        // The single-argument constructor parses the whole string, so a problem in any part
        // surfaces here as MalformedURLException.
        return new URL(url);
    }

    /**
     * 컨피그 URL을 반환한다.
     *
     * @param project     로그 프로젝트
     * @param zone        서비스 존
     * @param projectName 프로젝트 명
     * @return 컨피그 URL
     * @throws MalformedURLException URL이 잘못되었을때
     */
    public static URL configUrl(final LogProject project, final ServiceZone zone, final String projectName)
            throws MalformedURLException {
        if (ServiceZone.ZONE_B == zone) {
            return buildConfigUrl(zoneBConfigBase, project, projectName);
        }

        if (ServiceZone.ZONE_C == zone) {
            return buildConfigUrl(zoneCConfigBase, project, projectName);
        }

        // Fallback for ZONE_D, any other zone and null; unlike the host lookup for log URLs, this
        // method never throws for an unknown zone.
        return buildConfigUrl(defaultConfigBase, project, projectName);
    }

}
