package com.torrerio.blockchain.sdk;

import java.util.Date;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.User;
import org.hyperledger.fabric_ca.sdk.exception.EnrollmentException;
import org.hyperledger.fabric_ca.sdk.exception.GenerateCRLException;
import org.hyperledger.fabric_ca.sdk.exception.InvalidArgumentException;
import org.hyperledger.fabric_ca.sdk.exception.RevocationException;

/**
 * Certificate authority operations built on Fabric SDK types. register returns the login password
 * that enroll later takes with the same id. Revoking by name covers every certificate of that
 * identity, while revoking by Enrollment covers only that one. Both take a reason from the listed
 * words. getCRL takes a plain Fabric User rather than SmUser, and register alone declares a bare
 * Exception.
 */
public interface SmCA {

    /**
     * @param registrar 注册管理员
     * @param user 注册用户
     * @return 用户登录密码
     * @throws Exception 注册异常
     */
    String register(SmUser registrar, SmUser user) throws Exception;

    /**
     * @param id   用户名
     * @param password  用户密码
     * @return Enrollment
     * @throws EnrollmentException 登录异常
     * @throws InvalidArgumentException 无效参数异常
     */
    Enrollment enroll(String id, String password)
            throws EnrollmentException, InvalidArgumentException;


    /**
     *重新登陆
     * @param user 重新登陆的用户
     * @return Enrollment
     * @throws EnrollmentException 登录异常
     * @throws InvalidArgumentException 无效参数异常
     */
    Enrollment reenroll(SmUser user)
            throws EnrollmentException, InvalidArgumentException;

    /**
     * 根据被吊销人姓名，吊销注册人的所有证书
     * @param revokee 被吊销人
     * @param reason 吊销理由:unspecified/keycompromise/cacompromise/superseded/ceasedoperation
     * @param revoker 注册人
     * @return 吊销证书唯一标识
     * @throws InvalidArgumentException 无效参数异常
     * @throws RevocationException  吊销异常
     */
    String revoke(String revokee,String reason, SmUser revoker) throws InvalidArgumentException, RevocationException;

    /**
     * 根据注册证书，吊销注册证书
     * @param revokee 注册人证书
     * @param reason 吊销理由:unspecified/keycompromise/cacompromise/superseded/ceasedoperation
     * @param revoker 注册人
     * @return 吊销证书唯一标识
     * @throws InvalidArgumentException 无效参数异常
     * @throws RevocationException  吊销异常
     */
    String revoke(Enrollment revokee,String reason, SmUser revoker) throws InvalidArgumentException, RevocationException;

    /**
     * 获取证书吊销列表
     * @param registrar 注册人
     * @param revokedBefore 被吊销时间在这个时间之前
     * @param revokedAfter 被吊销时间在这个时间之后
     * @param expireBefore 过期时间在这个时间之前
     * @param expireAfter  过期时间在这个时间之后
     * @return 证书吊销列表
     * @throws GenerateCRLException 生成证书吊销列表异常
     * @throws InvalidArgumentException 无效参数异常
     */
    String getCRL(User registrar, Date revokedBefore, Date revokedAfter,
                  Date expireBefore, Date expireAfter) throws GenerateCRLException, InvalidArgumentException;

}
